package app.preview;

import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.ui.viewmodel.BaseViewModel;

public final class LoadStartConsumer<T> implements s.a.x.c_2 {
    public final DetailViewModel viewModel;

    public LoadStartConsumer(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    /**
     * Stores the current time in startTime, then shows the loading state; the subscription handle
     * is unused.
     */
    @Override
    public void e(Object obj) {
        s.a.v.c_2 disposable = (s.a.v.c_2) obj;
        DetailViewModel detailViewModel = this.viewModel;
        detailViewModel.startTime = System.currentTimeMillis();
        BaseViewModel.showLoading$default(detailViewModel, false, true, 1, null);
    }
}
