/*
 * On an upstream error, refreshes the adapter only the first time, guarded by videoCached, then
 * starts playback anyway, just as VideoCacheConsumer does on success.
 */
package app.preview;

import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

public final class ErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final DetailViewModel viewModel;

    public ErrorConsumer(DetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable it) {
        if (!viewModel.videoCached) {
            viewModel.videoCached = true;
            viewModel.adapter.refresh();
        }
        viewModel.adapter.playVideo();
    }
}
