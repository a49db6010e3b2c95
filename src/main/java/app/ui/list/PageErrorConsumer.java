/*
 * On a page error, removes the adapter's loading item and marks the view model loaded. page is
 * left unchanged, so the failed page is not skipped.
 */
package app.ui.list;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

public final class PageErrorConsumer<T> implements Consumer<Throwable> {
    public final ListWallpaperViewModel viewModel;

    public PageErrorConsumer(ListWallpaperViewModel listWallpaperViewModel) {
        this.viewModel = listWallpaperViewModel;
    }

    @Override
    public void accept(Throwable th) {
        this.viewModel.pager.removeLoadingItem();
        this.viewModel.hasLoaded = true;
    }
}
