package app.wallpaper.main;

import androidx.work.impl.WorkManagerImpl;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * Publishes whether the video file was saved and, when it was, cancels the wallpaper changer work.
 */
public final class WallpaperChangerConsumer<T> implements Consumer<File> {

    public final MainViewModel viewModel;

    public WallpaperChangerConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(File file) {
        // A null file publishes false, so observers see loading off when nothing was saved.
        viewModel.wallpaperResult.setValue(file != null);
        if (file != null) {
            // The unique work name must match the one cancelled in VideoFileSaveCallable.
            WorkManagerImpl.getInstance(App.getInstance()).cancelUniqueWork("WallpaperChangerTask");
        }
    }
}
