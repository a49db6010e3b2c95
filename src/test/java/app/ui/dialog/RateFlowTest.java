/*
 * Walks the rate flow through its dialogs inside MainActivity, with a local WallpaperServer taking
 * the feedback calls. setUp sets the server URL as a system property and refreshes ApiEndpoints
 * before the activity is built. rate opens InviteRateDialog, taps like, sets the stars on
 * RatingDialog and submits it, after which each test takes the dialog that the stars lead to.
 * rateKey reads the flag stored under rate_app_key in App's settings as a Boolean.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import app.ViewIds;
import app.config.ApiConstants;
import app.server.WallpaperServer;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.ui.main.MainActivity;

import kotlin.jvm.internal.Reflection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rate flow's branches: below five stars the feedback goes out, at five the store page opens. (The start's graphics mode, whose text sizes the dialogs take.) */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RateFlowTest {
    private WallpaperServer server;
    private MainActivity activity;
    private FragmentManager fm;

    @Before
    public void setUp() throws Exception {
        server = WallpaperServer.start(0);
        System.setProperty("wallpapers.server.url", server.url());
        // refresh comes after the property is set so the endpoints pick up this server's URL
        // before any screen is built.
        ApiConstants.ApiEndpoints.INSTANCE.refresh();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void rate(int stars) {
        InviteRateDialog invite = new InviteRateDialog();
        invite.show(fm, "javaClass");
        // Each idle lets the fragment transaction and the click's dialog change run before the
        // next lookup.
        shadowOf(Looper.getMainLooper()).idle();
        invite.contentView.findViewById(ViewIds.btnLikeInvite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // RatingDialog is looked up with its class name as the tag.
        RatingDialog rating = (RatingDialog) fm.findFragmentByTag(RatingDialog.class.getName());
        // Setting the stars also changes the dialog's label; the looper is idled so layout catches
        // up before the bottom check.
        rating.ratingBar.setRating(stars);
        shadowOf(Looper.getMainLooper()).idle();
        // the picked star's label takes more room than the question: the buttons still show whole
        assertTrue(rating.contentView.findViewById(ViewIds.ratingButton).getBottom() <= rating.contentView.getHeight());
        rating.contentView.findViewById(ViewIds.ratingButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the rating dialog is closed whichever way the flow goes on
        assertNull(fm.findFragmentByTag(RatingDialog.class.getName()));
    }

    private Object rateKey() {
        return App.instance.settings.getObject("rate_app_key", Reflection.getOrCreateKotlinClass(Boolean.class));
    }

    @Test
    public void belowFiveStarsSendsTheFeedbackEvenEmptyAndStoresTheKey() throws Exception {
        rate(3);
        FeedbackDialog feedback = (FeedbackDialog) fm.findFragmentByTag(FeedbackDialog.class.getName());
        // no reason checked and no text: the report is sent as it stands
        feedback.contentView.findViewById(ViewIds.ratingButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The key is stored even for a low rating once the feedback is sent.
        assertEquals(Boolean.TRUE, rateKey());
        assertNull(fm.findFragmentByTag(FeedbackDialog.class.getName()));
        String sent = null;
        // The feedback goes out on another thread, so this polls up to 250 times with 20 ms
        // sleeps, about five seconds, until a call starting with feedback is recorded.
        for (int i = 0; i < 250 && sent == null; i++) {
            for (String call : server.recorded) {
                if (call.startsWith("feedback")) sent = call;
            }
            Thread.sleep(20);
        }
        // The 3-star rating is expected in the sent text, which also serves as the failure
        // message.
        assertTrue(sent, sent.contains("3 stars"));
    }

    @Test
    public void fiveStarsStoreTheKeyAndOpenTheStorePage() {
        rate(5);
        // Five stars store the key before the store dialog's button is even tapped.
        assertEquals(Boolean.TRUE, rateKey());
        RatingStoreDialog store = (RatingStoreDialog) fm.findFragmentByTag(RatingStoreDialog.class.getName());
        store.contentView.findViewById(ViewIds.ratingButton).performClick();
        // Robolectric records started activities on the application's shadow; the intent's data
        // must name this app's package.
        Intent opened = shadowOf(App.instance).getNextStartedActivity();
        assertTrue(opened.getDataString().contains(activity.getPackageName()));
    }
}
