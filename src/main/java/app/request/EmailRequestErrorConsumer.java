package app.request;

import app.network.NetworkChecker;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.ErrorResponse;
import com.dordario.girl.wallpapers.ui.request.RequestViewModel;

public final class EmailRequestErrorConsumer<T> implements s.a.x.c_2 {

    public final RequestViewModel viewModel;
    public final String email;


    /**
     * A failure is treated like success when online: same key, same message. Offline failures are
     * dropped with nothing stored and nothing shown.
     */
    @Override
    public void e(Object error) {
        // Anything that is not a Throwable fails this cast.
        Throwable it = (Throwable) error;
        i.z.c.i_2.b(it, "it");
        ErrorResponse response = it instanceof ErrorResponse ? (ErrorResponse) it : null;
        // An error response carries its own online state; otherwise ask the device.
        if (response != null ? response.isOnline() : NetworkChecker.isNetworkConnected()) {
            RequestViewModel requestViewModel = this.viewModel;
            String value = this.email;
            if (value != null) {
                requestViewModel.settings.putString("email_request", value);
                this.viewModel.showMessage(R.string.request_thank_you);
            } else {
                i.z.c.i_2.g("value");
                throw null;
            }
        }
    }

    public EmailRequestErrorConsumer(final RequestViewModel requestViewModel, final String email) {
        this.viewModel = requestViewModel;
        this.email = email;
    }

}
