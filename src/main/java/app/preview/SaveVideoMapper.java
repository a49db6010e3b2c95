package app.preview;

import c.g.b.e.e.a.or1;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import java.io.File;

import app.utils.FileUtils;

/**
 * Saves the chosen video's file path under key_save_video_path, first deleting the file stored
 * there before.
 */
public final class SaveVideoMapper<T, R> implements s.a.x.d<T, R> {
    public final WallpaperModel model;
    public final DetailViewModel viewModel;

    public SaveVideoMapper(DetailViewModel detailViewModel, WallpaperModel wallpaperModel) {
        this.viewModel = detailViewModel;
        this.model = wallpaperModel;
    }

    @Override
    public Object e(Object obj) {
        File file;
        WallpaperModel wallpaperModel = (WallpaperModel) obj;
        if (wallpaperModel != null) {
            FileUtils fileUtils = FileUtils.INSTANCE;
            // Drop the previously saved copy before storing the new one.
            String value = this.viewModel.storage.getValue("key_save_video_path");
            if (value != null) {
                // Any error while deleting is ignored, and the new path is stored regardless.
                try {
                    new File(value).delete();
                } catch (Exception unused) {
                }
            }
            // Local wallpapers are used in place; a null URL becomes an empty path.
            if (wallpaperModel.isFromLocalStorage()) {
                FileUtils fileUtils2 = FileUtils.INSTANCE;
                String url = wallpaperModel.getUrl();
                if (url == null) {
                    url = "";
                }
                file = fileUtils2.getFile(url);
            } else {
                FileUtils fileUtils3 = FileUtils.INSTANCE;
                String pathCacheFullVideo = this.model.getPathCacheFullVideo();
                file = null;
                if (pathCacheFullVideo != null) {
                    File file2 = new File(pathCacheFullVideo);
                    // A millisecond timestamp prefix keeps successive copies apart, e.g. 1700
                    // gives a name starting "1700_".
                    File file3 = new File((File) FileUtils.videoDir.getValue(), System.currentTimeMillis() + "_" + or1.o4(file2));
                    try {
                        if (file3.exists()) {
                            file3.delete();
                        }
                        // A failed copy is ignored, and the target path is still stored below.
                        i.y.g.a(file2, file3, true, FileUtils.bufferSize);
                    } catch (Exception unused2) {
                    }
                    file = file3;
                }
            }
            // With no cache path, null is stored, clearing the key.
            this.viewModel.storage.putValue("key_save_video_path", file != null ? file.getPath() : null);
            return i.s_2.a;
        }
        i.z.c.i_2.g("it");
        throw null;
    }
}
