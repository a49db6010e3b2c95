/*
 * An RxJava mapping step that decodes an image Uri into a Bitmap and sets it as the wallpaper for
 * the configured target.
 */
package app.wallpaper.editor;

import android.graphics.Bitmap;
import android.net.Uri;

import app.util.BitmapDecoder;
import c.a.a.a.wallpaper.WallpaperSetter;
import c.a.a.a.wallpaper.WallpaperSetter.WallpaperTarget;
import io.reactivex.functions.Function;

public final class WallpaperUriApplier<T, R> implements Function<T, R> {
    public final WallpaperTarget target;

    public WallpaperUriApplier(WallpaperTarget target) {
        this.target = target;
    }

    @Override
    public Object apply(Object value) {
        Uri uri = (Uri) value;
        Bitmap bitmap = BitmapDecoder.loadUri(BitmapDecoder.INSTANCE, uri, 0, 0, 6);
        // A null bitmap returns false without calling the setter, so a failed decode is reported
        // the same way as a failed set.
        return bitmap != null ? WallpaperSetter.INSTANCE.setWallpaper(bitmap, this.target) : false;
    }
}
