/*
 * Before the load runs, calls showLoading on the view model only if no earlier result has set
 * hasLoaded. The Disposable is unused.
 */
package app.ui.list;

import app.ui.viewmodel.BaseViewModel;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ReloadSubscriber<T> implements Consumer<Disposable> {
    public final ListWallpaperViewModel viewModel;

    public ReloadSubscriber(ListWallpaperViewModel listWallpaperViewModel) {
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
