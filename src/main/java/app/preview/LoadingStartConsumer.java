/*
 * Runs at subscription time to mark a load as started: it records the current time in startTime,
 * sets loading, and pushes a ConfigState built from (true, false, true) to state.
 */
package app.preview;

import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.ui.dialog2.ProgressDialogFragment.ConfigState;
import io.reactivex.disposables.Disposable;

public final class LoadingStartConsumer<T> implements io.reactivex.functions.Consumer<Disposable> {
    public final DetailViewModel viewModel;

    public LoadingStartConsumer(DetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        viewModel.startTime = System.currentTimeMillis();
        viewModel.loading = true;
        viewModel.state.setValue(new ConfigState(true, false, true));
    }
}
