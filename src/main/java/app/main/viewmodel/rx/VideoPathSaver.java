/*
 * Writes a downloaded video body to the cache path that the view model gives for the wallpaper. It
 * records the path on the wallpaper and emits its id downstream.
 */
package app.main.viewmodel.rx;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import io.reactivex.functions.Function;

import java.io.File;

import app.core.file.VideoFileStore;

import okhttp3.ResponseBody;

public final class VideoPathSaver<T, R> implements Function {

    public final WallpaperUrlLoader parent;
    public final WallpaperModel wallpaper;

    @Override
    public final Object apply(Object o) {
        ResponseBody res = (ResponseBody) o;
        File file = VideoFileStore.FileUtils.writeVideo(res, parent.getViewModel().getVideoCachePath(wallpaper));
        // The path is recorded only when the file exists afterwards, but the id is emitted either
        // way.
        if (file.exists()) {
            wallpaper.setPathCacheVideo(file.getPath());
        }

        return wallpaper.getId();
    }

    public VideoPathSaver(WallpaperUrlLoader parent, WallpaperModel wallpaper) {
        super();
        this.parent = parent;
        this.wallpaper = wallpaper;
    }
}
