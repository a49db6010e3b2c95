/*
 * On completion, posts the position paired with its model to wallpaperLiveData. postValue works
 * from background threads, and if several posts land before the main thread runs, observers see
 * only the last one.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

public final class PostResultAction implements io.reactivex.functions.Action {
    public final DetailViewModel viewModel;
    public final int position;
    public final WallpaperModel model;

    public PostResultAction(DetailViewModel detailViewModel, int position, WallpaperModel wallpaperModel) {
        this.viewModel = detailViewModel;
        this.position = position;
        this.model = wallpaperModel;
    }

    @Override
    public final void run() {
        this.viewModel.wallpaperLiveData.postValue(new kotlin.Pair<>(Integer.valueOf(this.position), this.model));
    }
}
