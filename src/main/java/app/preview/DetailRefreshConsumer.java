package app.preview;

import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.ui.viewmodel.BaseViewModel;

public final class DetailRefreshConsumer<T> implements s.a.x.c_2 {
    public final DetailViewModel viewModel;

    public DetailRefreshConsumer(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    /**
     * Shows the loading state when the work is subscribed; the subscription handle itself is not
     * used.
     */
    @Override
    public void e(Object obj) {
        s.a.v.c_2 disposable = (s.a.v.c_2) obj;
        BaseViewModel.showLoading$default(this.viewModel, false, false, 3, null);
    }
}
