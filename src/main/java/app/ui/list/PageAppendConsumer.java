/*
 * Puts a loaded list into the adapter with setData, replacing what it showed, then resets the view
 * model. Unlike ReloadPageConsumer it neither requests an ad nor sets hasLoaded, so the
 * loading-indicator check is left as it was.
 */
package app.ui.list;

import app.main.viewmodel.rx.WallpaperAdapter;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PageAppendConsumer<T> implements Consumer<List<? extends WallpaperModel>> {
    public final ListWallpaperViewModel viewModel;

    public PageAppendConsumer(ListWallpaperViewModel listWallpaperViewModel) {
        this.viewModel = listWallpaperViewModel;
    }

    @Override
    public void accept(List<? extends WallpaperModel> list) {
        WallpaperAdapter wallpaperAdapter = this.viewModel.pager;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        wallpaperAdapter.setData(list);
        this.viewModel.reset();
        list.size();
    }
}
