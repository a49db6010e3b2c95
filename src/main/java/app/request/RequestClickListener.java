/*
 * Handles taps on the request screen's submit and back buttons. On submit it reads the e-mail,
 * subject and details fields from the owning fragment's binding. When e-mail and subject are
 * filled and error-free, it url-encodes all three into a request URL and starts an RxJava chain
 * whose callbacks belong to the fragment's RequestViewModel. When the form is incomplete, it sets
 * error messages on the blank fields instead. RequestFragment creates one instance per button in
 * onViewReady.
 */
package app.request;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.config.AdConfig;
import app.config.ApiConstants;

import c.g.b.e.e.a.Extensions;

import com.google.android.material.textfield.TextInputLayout;
import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.request.RequestViewModel;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import kotlin.text.StringsKt;

/**
 * One listener class serves two buttons, chosen by action: 0 submits the request and 1 runs
 * onBackPressed. owner must be a RequestFragment for both.
 */
public final class RequestClickListener implements View.OnClickListener {

    /**
     * Held as Object and cast to RequestFragment on every use, so any other type fails with
     * ClassCastException on the first click.
     */
    public final Object owner;

    public final int action;

    @Override
    public final void onClick(View view) {
        int mode = action;
        Editable text = null;
        if (mode != 0) {
            if (mode == 1) {
                ((RequestFragment) owner).onBackPressed();
                return;
            }
            // Any action other than 0 or 1 ends here, and throw null raises a
            // NullPointerException.
            throw null;
        }

        // Submit only when the e-mail and subject are filled in and carry no error.
        boolean valid;
        if (((RequestFragment) owner).getBinding().emailLayout.getError() == null) {
            EditText emailInput = ((RequestFragment) owner).getBinding().emailLayout.getEditText();
            if (!StringsKt.isBlank(String.valueOf(emailInput != null ? emailInput.getText() : null))) {
                EditText subjectInput = ((RequestFragment) owner).getBinding().subjectLayout.getEditText();
                if (!StringsKt.isBlank(String.valueOf(subjectInput != null ? subjectInput.getText() : null))) {
                    valid = ((RequestFragment) owner).getBinding().subjectLayout.getError() == null;
                } else {
                    valid = false;
                }
            } else {
                valid = false;
            }
        } else {
            valid = false;
        }
        if (valid) {
            RequestViewModel requestViewModel = ((RequestFragment) owner).getViewModel();
            EditText emailEditText = ((RequestFragment) owner).getBinding().emailLayout.getEditText();
            String emailText = String.valueOf(emailEditText != null ? emailEditText.getText() : null);
            EditText subjectEditText = ((RequestFragment) owner).getBinding().subjectLayout.getEditText();
            String subjectText = String.valueOf(subjectEditText != null ? subjectEditText.getText() : null);
            EditText detailsEditText = ((RequestFragment) owner).getBinding().detailedInfoLayout.getEditText();
            if (detailsEditText != null) {
                text = detailsEditText.getText();
            }
            String detailsText = String.valueOf(text);
            io.reactivex.disposables.CompositeDisposable disposable = requestViewModel.disposables;
            ApiConstants.ApiEndpoints apiEndpoints = ApiConstants.ApiEndpoints.INSTANCE;
            // Each field is encoded with Extensions.urlEncode before it is placed in the URL.
            String emailValue = Extensions.urlEncode(emailText);
            String subjectValue = Extensions.urlEncode(subjectText);
            String detailsValue = Extensions.urlEncode(detailsText);
            String baseUrl = apiEndpoints.baseUrl;
            // requestFormat must take six arguments in this order: subject, details, e-mail, app
            // id, app version, device id. Arrays.copyOf with length 6 keeps all six elements.
            String format = String.format(apiEndpoints.requestFormat, Arrays.copyOf(new Object[]{subjectValue, detailsValue, emailValue, apiEndpoints.appId, apiEndpoints.getAppVersion(), AdConfig.DeviceIdProvider.getDeviceId(App.getInstance())}, 6));
            // The subscription joins the view model's composite disposable, which owns it from
            // here. Both result consumers receive the raw emailText, not its url-encoded form.
            disposable.add(Single.just(baseUrl + format).delay(1L, TimeUnit.SECONDS).flatMap(new RequestUrlMapper<>(requestViewModel)).doOnSubscribe(new RequestRefreshConsumer<>(requestViewModel)).doFinally(new RequestRunnable(requestViewModel)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EmailRequestConsumer<>(requestViewModel, emailText), new EmailRequestErrorConsumer<>(requestViewModel, emailText)));
            return;
        }
        // Reached only when validation fails. A field that already shows an error, such as a
        // malformed e-mail flagged by the fragment's text watcher, keeps that message. Only blank
        // fields without an error get a new one.
        TextInputLayout emailLayout = ((RequestFragment) owner).getBinding().emailLayout;
        if (emailLayout.getError() == null) {
            EditText emailEditText = ((RequestFragment) owner).getBinding().emailLayout.getEditText();
            if (StringsKt.isBlank(String.valueOf(emailEditText != null ? emailEditText.getText() : null))) {
                emailLayout.setError(((RequestFragment) owner).getString(R.string.enter_email_error_message));
            }
        }
        TextInputLayout subjectLayout = ((RequestFragment) owner).getBinding().subjectLayout;
        if (subjectLayout.getError() == null) {
            EditText subjectEditText = ((RequestFragment) owner).getBinding().subjectLayout.getEditText();
            if (StringsKt.isBlank(String.valueOf(subjectEditText != null ? subjectEditText.getText() : text))) {
                subjectLayout.setError(((RequestFragment) owner).getString(R.string.enter_subject_error_message));
            }
        }
    }

    public RequestClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }
}
