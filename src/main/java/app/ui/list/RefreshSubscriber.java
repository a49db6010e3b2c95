/*
 * Shows the loading indicator when the Flowable subscription arrives, but only if hasLoaded is
 * still false. The Subscription itself is ignored.
 */
package app.ui.list;

import app.ui.viewmodel.BaseViewModel;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

public final class RefreshSubscriber<T> implements Consumer<Subscription> {
    public final ListWallpaperViewModel viewModel;

    public RefreshSubscriber(ListWallpaperViewModel listWallpaperViewModel) {
        this.viewModel = listWallpaperViewModel;
    }

    @Override
    public void accept(Subscription subscription) {
        ListWallpaperViewModel listWallpaperViewModel = this.viewModel;
        if (!listWallpaperViewModel.hasLoaded) {
            BaseViewModel.showLoading(listWallpaperViewModel, false, true, 1, null);
        }
    }
}
