/*
 * Marks the start of a load. It records the current time in startTime, then calls showLoading with
 * its second boolean true, and it ignores the emitted value.
 */
package app.preview;

import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.ui.viewmodel.BaseViewModel;

public final class LoadStartConsumer<T> implements io.reactivex.functions.Consumer {
    public final DetailViewModel viewModel;

    public LoadStartConsumer(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public void accept(Object obj) {
        DetailViewModel detailViewModel = this.viewModel;
        detailViewModel.startTime = System.currentTimeMillis();
        BaseViewModel.showLoading(detailViewModel, false, true, 1, null);
    }
}
