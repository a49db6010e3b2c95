/*
 * Success handler for a video cache download. A file that exists has its path stored on the model,
 * then the adapter is refreshed once and playback is started.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import java.io.File;

public final class VideoCacheConsumer<T> implements io.reactivex.functions.Consumer<File> {
    public final DetailViewModel viewModel;
    public final WallpaperModel model;

    public VideoCacheConsumer(DetailViewModel viewModel, WallpaperModel model) {
        this.viewModel = viewModel;
        this.model = model;
    }

    @Override
    public void accept(File it) {
        // A missing file leaves the model's cache path as it was, but still reaches the refresh
        // and play steps.
        if (it.exists()) {
            model.setPathCacheVideo(it.getPath());
        }
        // Refresh the pages once, the first time a cached video arrives.
        if (!viewModel.videoCached) {
            viewModel.videoCached = true;
            viewModel.adapter.refresh();
        }
        viewModel.adapter.playVideo();
    }
}
