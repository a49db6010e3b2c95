/*
 * On subscription, shows the view model's loading indicator only while hasLoaded is false. The
 * first load therefore shows it, and loads after a consumer such as AppendPageConsumer sets
 * hasLoaded do not. The Disposable is ignored.
 */
package app.ui.list;

import app.ui.viewmodel.BaseViewModel;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class InitialLoadSubscriber<T> implements Consumer<Disposable> {
    public final ListWallpaperViewModel viewModel;

    public InitialLoadSubscriber(ListWallpaperViewModel listWallpaperViewModel) {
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
