/*
 * Replaces the adapter's data with the loaded list and may request a native ad on a reset. It then
 * resets the view model and sets hasLoaded, so later subscriptions no longer show the loading
 * indicator.
 */
package app.ui.list;

import app.main.viewmodel.rx.WallpaperAdapter;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadPageConsumer<T> implements Consumer<List<? extends WallpaperModel>> {
    public final boolean resetPage;
    public final ListWallpaperViewModel viewModel;

    public ReloadPageConsumer(ListWallpaperViewModel listWallpaperViewModel, boolean resetPage) {
        this.viewModel = listWallpaperViewModel;
        this.resetPage = resetPage;
    }

    @Override
    public void accept(List<? extends WallpaperModel> list) {
        WallpaperAdapter wallpaperAdapter = this.viewModel.pager;
        Intrinsics.checkNotNullExpressionValue(list, "res");
        wallpaperAdapter.setData(list);
        // The ad needs a reset and at least twice the span count minus one items. With spanCount 2
        // that means 3 items or more.
        if (this.resetPage && list.size() >= (this.viewModel.pager.getSpanCount() * 2) - 1) {
            this.viewModel.pager.loadNativeAd();
        }
        this.viewModel.reset();
        this.viewModel.hasLoaded = true;
    }
}
