package app.ui.list;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Action;

/**
 * Sets loading2 to FALSE only when it reads TRUE. Unlike FinishLoadingAction, it does not reset
 * the view model.
 */
public final class ClearRefreshingAction implements Action {
    public final ListWallpaperViewModel viewModel;

    public ClearRefreshingAction(ListWallpaperViewModel listWallpaperViewModel) {
        this.viewModel = listWallpaperViewModel;
    }

    @Override
    public final void run() {
        if (i.z.c.i_2.a(this.viewModel.loading2.d(), Boolean.TRUE)) {
            this.viewModel.loading2.k(Boolean.FALSE);
        }
    }
}
