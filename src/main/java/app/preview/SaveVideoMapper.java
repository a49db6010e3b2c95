package app.preview;


import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import java.io.File;

import app.storage.VideoFileStore;

/**
 * Saves the chosen video's file path under key_save_video_path, first deleting the file stored
 * there before.
 */
public final class SaveVideoMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public final WallpaperModel model;
    public final DetailViewModel viewModel;

    public SaveVideoMapper(DetailViewModel detailViewModel, WallpaperModel wallpaperModel) {
        this.viewModel = detailViewModel;
        this.model = wallpaperModel;
    }

    @Override
    public Object apply(Object obj) {
        File file;
        WallpaperModel wallpaperModel = (WallpaperModel) obj;
        if (wallpaperModel != null) {
            // Drop the previously saved copy before storing the new one.
            String value = this.viewModel.storage.getValue("key_save_video_path");
            if (value != null) {
                // Any error while deleting is ignored, and the new path is stored regardless.
                try {
                    new File(value).delete();
                } catch (Exception unused) {
                }
            }
            // Local wallpapers are used in place: their content url is stored as it is (a File would
            // fold its "//"); a null URL becomes an empty path.
            if (wallpaperModel.isFromLocalStorage()) {
                String url = wallpaperModel.getUrl();
                if (url == null) {
                    url = "";
                }
                this.viewModel.storage.putValue("key_save_video_path", url);
                return kotlin.Unit.INSTANCE;
            } else {
                String pathCacheFullVideo = this.model.getPathCacheFullVideo();
                file = null;
                if (pathCacheFullVideo != null) {
                    File cachedVideo = new File(pathCacheFullVideo);
                    // A millisecond timestamp prefix keeps successive copies apart, e.g. 1700
                    // gives a name starting "1700_".
                    File copy = new File((File) VideoFileStore.videoDir.getValue(), System.currentTimeMillis() + "_" + cachedVideo.getName());
                    try {
                        if (copy.exists()) {
                            copy.delete();
                        }
                        // A failed copy leaves no file and stores no path, as with no cache path.
                        kotlin.io.FilesKt.copyTo(cachedVideo, copy, true, VideoFileStore.bufferSize);
                    } catch (Exception failed) {
                        copy.delete();
                        copy = null;
                    }
                    file = copy;
                }
            }
            // With no cache path, null is stored, clearing the key.
            this.viewModel.storage.putValue("key_save_video_path", file != null ? file.getPath() : null);
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
