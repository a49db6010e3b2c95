/*
 * Completion action that tells the adapter a load has finished, then runs an optional
 * caller-supplied callback.
 */
package app.main.viewmodel.rx;

import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;

public final class ModelCompleteAction implements Action {

    public final MainFragmentViewModel viewModel;
    public final Function0 action;

    public ModelCompleteAction(MainFragmentViewModel model, Function0 action) {
        viewModel = model;
        this.action = action;
    }

    @Override
    public final void run() {
        viewModel.getWallpaperAdapter().onLoadResult();
        Function0 callback = this.action;
        // A null callback is allowed and is simply skipped; the adapter is notified in both cases.
        if (callback != null) {
            callback.invoke();
        }
    }
}
