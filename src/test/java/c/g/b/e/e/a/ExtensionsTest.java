package c.g.b.e.e.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ExtensionsTest {

    /** The settings codec key and the HTTP cache ids rest on hmacSha256: fixed for the same input, keyed by the salt. */
    @Test
    public void hmacSha256IsAStableKeyedHash() {
        assertEquals("1a1293e843ed28000244a94c5e6ca191132a3ed21971cc22445090da39b6f5ba", Extensions.hmacSha256("config", "config"));
        assertEquals(Extensions.hmacSha256("wallpapersp1", "a.example"), Extensions.hmacSha256("wallpapersp1", "a.example"));
        assertNotEquals(Extensions.hmacSha256("wallpapersp1", "a.example"), Extensions.hmacSha256("wallpapersp1", "b.example"));
    }

    /** Sizes in dp follow the screen density (xxhdpi = 3). */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpToPxConvertsDpToPixels() {
        assertEquals(60, Extensions.dpToPx(20f));
        assertEquals(132, Extensions.dpToPx(44f));
    }

    /** A screen added with its tag on the back stack closes on "back" (closeScreen with all defaults), and closeScreen then reports nothing to close. */
    @Test
    public void addedScreenClosesOnBack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        Fragment host = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), host, "host").commitNow();

        Fragment screen = new Fragment();
        Bundle args = new Bundle();
        args.putString("1", "cats");
        Extensions.addFragment(host, screen, args, "DetailFragment_LIST", false, 0, true, 18);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(screen, activity.getSupportFragmentManager().findFragmentByTag("DetailFragment_LIST"));
        assertEquals(container.getId(), screen.getId());
        assertNull(screen.getArguments()); // mask bit 1: args took their default

        assertTrue(Extensions.closeScreen(screen, null, null, false, 7));
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DetailFragment_LIST"));
        assertTrue(host.isAdded());
        assertFalse(Extensions.closeScreen(screen, null, null, false, 7));
    }
}
