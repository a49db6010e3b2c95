/*
 * Action that clears a set refreshEvent and then resets the view model.
 */
package app.main.viewmodel.rx;

import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class ResetRefreshingAction implements Action {
    public final MainFragmentViewModel viewModel;

    @Override
    public final void run() {
        // areEqual treats a null value as unequal to TRUE, so an unset event is left alone.
        if (Intrinsics.areEqual((Boolean) viewModel.refreshEvent.getValue(), Boolean.TRUE)) {
            viewModel.refreshEvent.setValue(Boolean.FALSE);
        }

        viewModel.reset();
    }

    public ResetRefreshingAction(MainFragmentViewModel model) {
        super();
        this.viewModel = model;
    }

}
