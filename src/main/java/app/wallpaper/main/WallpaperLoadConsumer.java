/*
 * Runs when the subscription starts. It ignores the Disposable it receives and calls
 * BaseViewModel's static showLoading helper with fixed arguments for this view model.
 */
package app.wallpaper.main;

import app.ui.viewmodel.BaseViewModel;

import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Applies the view model's default state when the subscription starts.
 */
public final class WallpaperLoadConsumer<T> implements Consumer<Disposable> {

    public final MainViewModel viewModel;

    public WallpaperLoadConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        BaseViewModel.showLoading(viewModel, false, false, 3, null);
    }
}
