package app.ui.list;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Action;

/**
 * Sets loading2 to FALSE only when it reads TRUE. A null or FALSE value is left unchanged.
 */
public final class ResetRefreshingAction implements Action {
    public final ListWallpaperViewModel viewModel;

    public ResetRefreshingAction(ListWallpaperViewModel listWallpaperViewModel) {
        this.viewModel = listWallpaperViewModel;
    }

    @Override
    public final void run() {
        if (i.z.c.i_2.a(this.viewModel.loading2.d(), Boolean.TRUE)) {
            this.viewModel.loading2.k(Boolean.FALSE);
        }
    }
}
