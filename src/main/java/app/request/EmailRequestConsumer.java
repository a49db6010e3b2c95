/*
 * Rx success handler for the email request. On any result it stores the email in the
 * RequestViewModel's settings under "email_request", then publishes the thank-you string. The
 * result value itself is never read.
 */
package app.request;

import kotlin.jvm.internal.Intrinsics;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.request.RequestViewModel;

public final class EmailRequestConsumer<T> implements io.reactivex.functions.Consumer {

    public final RequestViewModel viewModel;
    public final String email;

    @Override
    public void accept(Object result) {
        RequestViewModel requestViewModel = this.viewModel;
        String value = email;
        // A null email stops before anything is stored, with a NullPointerException from
        // Intrinsics.throwNpe.
        if (value != null) {
            requestViewModel.settings.putValue("email_request", value);
            viewModel.publish(R.string.request_thank_you);
        } else {
            Intrinsics.throwNpe("value");
            throw null;
        }
    }

    public EmailRequestConsumer(final RequestViewModel requestViewModel, final String email) {
        this.viewModel = requestViewModel;
        this.email = email;
    }

}
