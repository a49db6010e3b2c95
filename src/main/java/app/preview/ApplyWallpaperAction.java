/*
 * Runs as an Rx completion action. It first resets the detail view model, then passes that view
 * model and the wallpaper to the static trackDownload, so tracking always follows the reset.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

public final class ApplyWallpaperAction implements io.reactivex.functions.Action {
    public final DetailViewModel viewModel;
    public final WallpaperModel model;

    public ApplyWallpaperAction(DetailViewModel detailViewModel, WallpaperModel wallpaperModel) {
        this.viewModel = detailViewModel;
        this.model = wallpaperModel;
    }

    @Override
    public final void run() {
        this.viewModel.reset();
        DetailViewModel.trackDownload(this.viewModel, this.model);
    }
}
