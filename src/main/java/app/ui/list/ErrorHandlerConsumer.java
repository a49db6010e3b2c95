package app.ui.list;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

/**
 * Returns the view model to its reset state whenever the stream fails. The throwable itself is not
 * inspected or passed on.
 */
public final class ErrorHandlerConsumer<T> implements Consumer<Throwable> {
    public final ListWallpaperViewModel viewModel;

    public ErrorHandlerConsumer(ListWallpaperViewModel listWallpaperViewModel) {
        this.viewModel = listWallpaperViewModel;
    }

    @Override
    public void accept(Throwable th) {
        this.viewModel.reset();
    }
}
