package app.ui.list;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets loadingMore to FALSE only when it reads TRUE. A null or FALSE value is left unchanged.
 */
public final class ResetRefreshingAction implements Action {
    public final ListWallpaperViewModel viewModel;

    public ResetRefreshingAction(ListWallpaperViewModel listWallpaperViewModel) {
        this.viewModel = listWallpaperViewModel;
    }

    @Override
    public final void run() {
        if (Intrinsics.areEqual(this.viewModel.loadingMore.getValue(), Boolean.TRUE)) {
            this.viewModel.loadingMore.postValue(Boolean.FALSE);
        }
    }
}
