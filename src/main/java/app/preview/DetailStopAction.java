/*
 * Rx action whose single effect is reset on the detail view model, for a chain that needs only
 * that when it ends.
 */
package app.preview;

import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

public final class DetailStopAction implements io.reactivex.functions.Action {
    public final DetailViewModel viewModel;

    public DetailStopAction(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public final void run() {
        this.viewModel.reset();
    }
}
