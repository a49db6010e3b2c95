/*
 * Shows the loading indicator when a subscription starts, but only while the view model's
 * hasLoaded flag is still false. The Disposable it receives is not used.
 */
package app.ui.list;

import app.ui.viewmodel.BaseViewModel;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ListLoadSubscriber<T> implements Consumer<Disposable> {
    public final ListWallpaperViewModel viewModel;

    public ListLoadSubscriber(ListWallpaperViewModel listWallpaperViewModel) {
        this.viewModel = listWallpaperViewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        ListWallpaperViewModel listWallpaperViewModel = this.viewModel;
        if (!listWallpaperViewModel.hasLoaded) {
            BaseViewModel.showLoading(listWallpaperViewModel, false, true, 1, null);
        }
    }
}
