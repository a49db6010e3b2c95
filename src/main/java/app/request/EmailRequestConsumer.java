package app.request;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.request.RequestViewModel;

public final class EmailRequestConsumer<T> implements s.a.x.c_2 {

    public final RequestViewModel viewModel;
    public final String email;

    /**
     * The result is unused. The email is stored under "email_request" before the thank-you
     * message. A null email throws, and neither happens.
     */
    @Override
    public void e(Object result) {
        RequestViewModel requestViewModel = this.viewModel;
        String value = email;
        if (value != null) {
            requestViewModel.settings.putString("email_request", value);
            viewModel.showMessage(R.string.request_thank_you);
        } else {
            i.z.c.i_2.g("value");
            throw null;
        }
    }

    public EmailRequestConsumer(final RequestViewModel requestViewModel, final String email) {
        this.viewModel = requestViewModel;
        this.email = email;
    }

}
