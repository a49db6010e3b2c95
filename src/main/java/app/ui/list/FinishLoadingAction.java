package app.ui.list;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Action;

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
        if (i.z.c.i_2.a(this.viewModel.loading2.d(), Boolean.TRUE)) {
            this.viewModel.loading2.k(Boolean.FALSE);
        }
    }
}
