package app.ui.list;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

/**
 * Ignores the throwable and resets the view model when the upstream reports an error, ending in
 * the same state a success leaves.
 */
public final class ErrorDismissConsumer<T> implements Consumer<Throwable> {
    public final ListWallpaperViewModel viewModel;

    public ErrorDismissConsumer(ListWallpaperViewModel listWallpaperViewModel) {
        this.viewModel = listWallpaperViewModel;
    }

    @Override
    public void accept(Throwable th) {
        this.viewModel.reset();
    }
}
