package app.wallpaper.editor;

import android.graphics.Bitmap;
import android.net.Uri;

import app.util.image.BitmapLoader;
import c.a.a.a.wallpaper.WallpaperSetter;
import c.a.a.a.wallpaper.WallpaperTarget;

import s.a.x.d;

public final class WallpaperUriApplier<T, R> implements d<T, R> {
    public final WallpaperTarget target;

    public WallpaperUriApplier(WallpaperTarget target) {
        this.target = target;
    }

    @Override
    public Object e(Object value) {
        Uri uri = (Uri) value;
        // Mask 6 makes both zero size arguments take their defaults.
        Bitmap bitmap = BitmapLoader.loadUri$default(BitmapLoader.INSTANCE, uri, 0, 0, 6);
        // A failed load maps to false rather than throwing, so the result is always a Boolean.
        return bitmap != null ? WallpaperSetter.setWallpaper(bitmap, this.target) : false;
    }
}
