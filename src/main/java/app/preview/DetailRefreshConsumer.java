/*
 * Consumer that ignores the emitted value and calls showLoading on the detail view model with both
 * boolean arguments false and the same trailing arguments every time.
 */
package app.preview;

import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.ui.viewmodel.BaseViewModel;

public final class DetailRefreshConsumer<T> implements io.reactivex.functions.Consumer {
    public final DetailViewModel viewModel;

    public DetailRefreshConsumer(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public void accept(Object obj) {
        BaseViewModel.showLoading(this.viewModel, false, false, 3, null);
    }
}
