/*
 * Rx Action that calls reset on the held RequestViewModel each time it runs, and keeps no state of
 * its own.
 */
package app.request;

import com.dordario.girl.wallpapers.ui.request.RequestViewModel;

public final class RequestRunnable implements io.reactivex.functions.Action {

    public final RequestViewModel viewModel;


    @Override
    public final void run() {
        this.viewModel.reset();
    }

    public RequestRunnable(final RequestViewModel requestViewModel) {
        this.viewModel = requestViewModel;
    }

}
