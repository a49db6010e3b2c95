/*
 * Shows the loading indicator when a Flowable subscription starts, unless hasLoaded is already
 * true. The Subscription is not requested from or cancelled here.
 */
package app.ui.list;

import app.ui.viewmodel.BaseViewModel;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

public final class SearchLoadSubscriber<T> implements Consumer<Subscription> {
    public final ListWallpaperViewModel viewModel;

    public SearchLoadSubscriber(ListWallpaperViewModel listWallpaperViewModel) {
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
