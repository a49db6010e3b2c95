package app.wallpaper.editor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import c.a.a.a.wallpaper.WallpaperSetter;

import com.dordario.girl.wallpapers.ui.main.MainActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An image sent to MainActivity with ACTION_SEND opens the editor, and setting it there changes
 * the home screen wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedImageEditorTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void sentImageOpensEditorAndSetsHomeWallpaper() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Uri image = Uri.parse("content://editor.test/shared.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(png.toByteArray()));
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png");
        send.setClipData(ClipData.newRawUri(null, image));
        activity.getViewModel().hasSavedFlag = true;

        activity.handleIntent(send);
        shadowOf(Looper.getMainLooper()).idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof EditorFragment).findFirst().orElse(null);
        assertNotNull(editor);
        editor.getViewModel().setWallpaper(editor.uri, WallpaperSetter.WallpaperTarget.HOME);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(image.equals(editor.uri));
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
