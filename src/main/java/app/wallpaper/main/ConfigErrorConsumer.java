/*
 * Handles any error in the config chain by calling the view model's retry hook. The throwable is
 * ignored, so every failure type is handled the same way.
 */
package app.wallpaper.main;

import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import io.reactivex.functions.Consumer;

/**
 * Calls {@link MainViewModel#onRetry()} when loading the config fails.
 */
public final class ConfigErrorConsumer<T> implements Consumer<Throwable> {

    public final MainViewModel viewModel;

    public ConfigErrorConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable it) {
        viewModel.onRetry();
    }
}
