/*
 * On any error, disposes the view model's refresh subscription when one exists, which stops that
 * stream. When the refresh disposable is still null, nothing happens.
 */
package app.wallpaper.main;

import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Disposes the view model's disposable when the request fails.
 */
public final class ErrorDisposeConsumer<T> implements Consumer<Throwable> {

    public final MainViewModel viewModel;

    public ErrorDisposeConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable it) {
        Disposable disposable = viewModel.refreshDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
