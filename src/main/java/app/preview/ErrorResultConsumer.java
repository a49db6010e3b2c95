/*
 * Error handler that posts the pair (position, null) to localVideoLiveData, so observers of that
 * position get an empty result instead of no answer.
 */
package app.preview;

import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import kotlin.Pair;

public final class ErrorResultConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final DetailViewModel viewModel;
    public final int position;

    public ErrorResultConsumer(DetailViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public void accept(Throwable it) {
        androidx.lifecycle.MutableLiveData liveData = this.viewModel.localVideoLiveData;
        Integer integer = this.position;
        // postValue lets this run on a background scheduler thread.
        liveData.postValue(new Pair<>(integer, null));
    }
}
