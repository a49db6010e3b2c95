package app.request;

import app.ui.viewmodel.BaseViewModel;

import com.dordario.girl.wallpapers.ui.request.RequestViewModel;

public final class RequestRefreshConsumer<T> implements io.reactivex.functions.Consumer {

    public final RequestViewModel viewModel;


    /**
     * Ignores its argument. The mask 1 makes showLoading use its default for the first parameter, so
     * only true is applied.
     */
    @Override
    public void accept(Object disposable) {
        BaseViewModel.showLoading(this.viewModel, false, true, 1, null);
    }

    public RequestRefreshConsumer(final RequestViewModel requestViewModel) {
        this.viewModel = requestViewModel;
    }

}
