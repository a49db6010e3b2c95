package app.wallpaper.main;

import androidx.work.impl.WorkManagerImpl;

import app.storage.VideoFileStore;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Cancels the wallpaper changer work, deletes the previously saved video, saves the new one and
 * remembers its path.
 */
public final class VideoFileSaveCallable<V> implements Callable<File> {
    public final String path;
    public final MainViewModel viewModel;

    public VideoFileSaveCallable(MainViewModel viewModel, String path) {
        this.viewModel = viewModel;
        this.path = path;
    }

    @Override
    public File call() {
        // Same unique work name as in WallpaperChangerConsumer; the changer work is cancelled before the old
        // video is deleted.
        WorkManagerImpl.getInstance(App.getInstance()).cancelUniqueWork("WallpaperChangerTask");
        String value = this.viewModel.storage.getValue("key_save_video_path");
        if (value != null) {
            File file = new File(value);
            try {
                // delete reports failure by returning false, so a file that cannot be removed is
                // left in place.
                file.delete();
            } catch (Exception unused) {
            }
        }
        File saveVideoFile = VideoFileStore.instance.copyFromUri(this.path);
        // A failed save stores a null path and returns null.
        this.viewModel.storage.putValue("key_save_video_path", saveVideoFile != null ? saveVideoFile.getPath() : null);
        return saveVideoFile;
    }
}
