package app.ui.list;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

/**
 * Completion step. Resets the view model first, then sets loading2 to FALSE only if it currently
 * reads TRUE.
 */
public final class FinishLoadingAction implements Action {
    public final ListWallpaperViewModel viewModel;

    public FinishLoadingAction(ListWallpaperViewModel listWallpaperViewModel) {
        this.viewModel = listWallpaperViewModel;
    }

    @Override
    public final void run() {
        this.viewModel.reset();
        if (Intrinsics.areEqual(this.viewModel.loading2.getValue(), Boolean.TRUE)) {
            this.viewModel.loading2.postValue(Boolean.FALSE);
        }
    }
}
