/*
 * Loads images through Glide on the calling thread, either as a decoded bitmap or as a cached file
 * behind a Future.
 */
package app.util;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.dordario.girl.wallpapers.App;

import java.io.File;
import java.util.concurrent.Future;

/**
 * Blocking image loads through Glide for the workers, which run off the main thread.
 */
public final class BitmapLoader {
    /**
     * The image at url as a bitmap, or null when it can't be loaded.
     */
    public static Bitmap loadBitmap(String url) {
        try {
            // get() blocks until Glide finishes; on the main thread it throws instead, and that
            // also becomes null.
            return Glide.with(App.getInstance()).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Downloads the image at url into Glide's cache; get() gives the file.
     */
    public static Future<File> loadFormattedImg(String url) {
        return Glide.with(App.getInstance()).downloadOnly().load(url).submit();
    }
}
