/*
 * Completion action that captures its view model, skip flag and model at construction, so the
 * callback needs no outside state when the save finishes.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

/**
 * Runs when the save completes. reset() runs on every call, and skipUpdate suppresses only
 * trackDownload.
 */
public final class PostUpdateAction implements io.reactivex.functions.Action {
    public final DetailViewModel viewModel;
    public final boolean skipUpdate;
    public final WallpaperModel model;

    public PostUpdateAction(DetailViewModel viewModel, boolean skipUpdate, WallpaperModel model) {
        this.viewModel = viewModel;
        this.skipUpdate = skipUpdate;
        this.model = model;
    }

    @Override
    public final void run() {
        // reset runs first, so trackDownload always sees the view model after it has been reset.
        this.viewModel.reset();
        if (!this.skipUpdate) {
            DetailViewModel.trackDownload(this.viewModel, this.model);
        }
    }
}
