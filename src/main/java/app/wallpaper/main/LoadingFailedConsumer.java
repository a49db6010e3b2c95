/*
 * On an error, sets false on the wallpaper result live data so that observers report failure.
 * Because setValue is used, this must run on the main thread.
 */
package app.wallpaper.main;

import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import io.reactivex.functions.Consumer;

/**
 * Publishes {@code false} when the video task fails.
 */
public final class LoadingFailedConsumer<T> implements Consumer<Throwable> {

    public final MainViewModel viewModel;

    public LoadingFailedConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        viewModel.wallpaperResult.setValue(Boolean.FALSE);
    }
}
