package app.ui.list;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

/**
 * Resets the view model on error, the same step the list consumers take after setting data,
 * whatever the throwable is.
 */
public final class ErrorLogConsumer<T> implements Consumer<Throwable> {
    public final ListWallpaperViewModel viewModel;

    public ErrorLogConsumer(ListWallpaperViewModel listWallpaperViewModel) {
        this.viewModel = listWallpaperViewModel;
    }

    @Override
    public void accept(Throwable th) {
        this.viewModel.reset();
        th.getMessage();
    }
}
