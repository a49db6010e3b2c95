/*
 * Action that calls the view model's reset method when run, so an RxJava chain can trigger the
 * reset.
 */
package app.wallpaper.main;

import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import io.reactivex.functions.Action;

/**
 * Calls {@link MainViewModel#reset()} when run.
 */
public final class ViewModelRunAction implements Action {
    public final MainViewModel viewModel;

    public ViewModelRunAction(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.reset();
    }
}
