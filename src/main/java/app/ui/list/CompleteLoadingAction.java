package app.ui.list;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

/**
 * Completion step. Resets first, then sets loadingMore to FALSE only when it reads TRUE.
 */
public final class CompleteLoadingAction implements Action {
    public final ListWallpaperViewModel viewModel;

    public CompleteLoadingAction(ListWallpaperViewModel listWallpaperViewModel) {
        this.viewModel = listWallpaperViewModel;
    }

    @Override
    public final void run() {
        this.viewModel.reset();
        if (Intrinsics.areEqual(this.viewModel.loadingMore.getValue(), Boolean.TRUE)) {
            this.viewModel.loadingMore.postValue(Boolean.FALSE);
        }
    }
}
