package app.ui.list;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Action;

/**
 * Completion step. Resets first, then sets loading2 to FALSE only when it reads TRUE.
 */
public final class CompleteLoadingAction implements Action {
    public final ListWallpaperViewModel viewModel;

    public CompleteLoadingAction(ListWallpaperViewModel listWallpaperViewModel) {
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
