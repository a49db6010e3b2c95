/*
 * Error callback that ignores the error itself and ends the download state. It clears isLoading
 * and posts false to downloadingLiveData, which postValue allows from a background thread.
 */
package app.preview;

import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

public final class DetailErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final DetailViewModel viewModel;

    public DetailErrorConsumer(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public void accept(Object obj) {
        DetailViewModel detailViewModel = this.viewModel;
        detailViewModel.isLoading = false;
        detailViewModel.downloadingLiveData.postValue(Boolean.FALSE);
    }
}
