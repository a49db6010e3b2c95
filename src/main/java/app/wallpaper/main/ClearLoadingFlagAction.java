/*
 * Sets the view model's loading flag back to false when run, as an RxJava Action.
 */
package app.wallpaper.main;

import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import io.reactivex.functions.Action;

/**
 * Clears the view model's loading flag.
 */
public final class ClearLoadingFlagAction implements Action {

    public final MainViewModel viewModel;

    public ClearLoadingFlagAction(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.loading = false;
    }
}
