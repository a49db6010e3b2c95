/*
 * Rx error handler for the email request. When the failure still counts as online, it does what
 * the success handler does: it stores the email under "email_request" and publishes the thank-you
 * message. An offline failure is dropped and changes nothing.
 */
package app.request;

import kotlin.jvm.internal.Intrinsics;
import app.network.NetworkChecker;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.ErrorResponse;
import com.dordario.girl.wallpapers.ui.request.RequestViewModel;

public final class EmailRequestErrorConsumer<T> implements io.reactivex.functions.Consumer {

    public final RequestViewModel viewModel;
    public final String email;


    @Override
    public void accept(Object error) {
        // The cast assumes RxJava passes a Throwable here; any other object throws
        // ClassCastException.
        Throwable it = (Throwable) error;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        ErrorResponse response = it instanceof ErrorResponse ? (ErrorResponse) it : null;
        // An error response carries its own online state; otherwise ask the device.
        if (response != null ? response.isOnline() : NetworkChecker.isNetworkConnected()) {
            RequestViewModel requestViewModel = this.viewModel;
            String value = this.email;
            // As in the success handler, a null email throws here, before the setting is written.
            if (value != null) {
                requestViewModel.settings.putValue("email_request", value);
                this.viewModel.publish(R.string.request_thank_you);
            } else {
                Intrinsics.throwNpe("value");
                throw null;
            }
        }
    }

    public EmailRequestErrorConsumer(final RequestViewModel requestViewModel, final String email) {
        this.viewModel = requestViewModel;
        this.email = email;
    }

}
