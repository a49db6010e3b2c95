package app.wallpaper.editor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import app.ViewIds;
import app.ui.dialog.SetWallpaperDialog;

import com.dordario.girl.wallpapers.ui.main.MainActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * An image sent to MainActivity with ACTION_SEND opens the editor, and setting it there changes
 * the home screen wallpaper (in the start's graphics mode, on the device's wallpaper manager).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedImageEditorTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** The gallery that shares the picture: its provider opens the picture's file. */
    public static class Gallery extends ContentProvider {
        static File picture;

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void sentImageOpensEditorAndSetsHomeWallpaper() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Uri image = Uri.parse("content://editor.test/shared.png");
        Gallery.picture = File.createTempFile("shared", ".png");
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "editor.test");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png");
        send.setClipData(ClipData.newRawUri(null, image));
        activity.getViewModel().hasSavedFlag = true;

        activity.handleIntent(send);
        shadowOf(Looper.getMainLooper()).idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof EditorFragment).findFirst().orElse(null);
        assertNotNull(editor);
        editor.getBinding().setWallpaperButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SetWallpaperDialog.currentDialog.contentView.findViewById(ViewIds.dialogConfirmHome).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(image.equals(editor.uri));
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_LOCK));
    }
}
