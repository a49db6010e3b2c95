package app.request;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.binding.FeedbackBinding;
import app.config.AdConfig;
import app.config.ApiConstants;

import c.g.b.e.e.a.or1;

import com.google.android.material.textfield.TextInputLayout;
import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.request.RequestViewModel;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;

/**
 * One listener class serves two buttons, chosen by action: 0 submits the request and 1 runs
 * onBackPressed. owner must be a RequestFragment for both.
 */
public final class RequestClickListener implements View.OnClickListener {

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
            // Any other action value ends in a NullPointerException.
            throw null;
        }

        // Submit only when the e-mail and subject are filled in and carry no error.
        boolean valid;
        if (((FeedbackBinding) ((RequestFragment) owner).getBinding()).emailLayout.getError() == null) {
            EditText emailInput = ((FeedbackBinding) ((RequestFragment) owner).getBinding()).emailLayout.getEditText();
            if (!or1.Y3(String.valueOf(emailInput != null ? emailInput.getText() : null))) {
                EditText subjectInput = ((FeedbackBinding) ((RequestFragment) owner).getBinding()).subjectLayout.getEditText();
                if (!or1.Y3(String.valueOf(subjectInput != null ? subjectInput.getText() : null))) {
                    valid = ((FeedbackBinding) ((RequestFragment) owner).getBinding()).subjectLayout.getError() == null;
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
            RequestViewModel requestViewModel = (RequestViewModel) ((RequestFragment) owner).getViewModel();
            EditText emailEditText = ((FeedbackBinding) ((RequestFragment) owner).getBinding()).emailLayout.getEditText();
            // String.valueOf on null yields the text "null". For the same reason, details becomes
            // "null" when its field is absent, because text stays null.
            String emailText = String.valueOf(emailEditText != null ? emailEditText.getText() : null);
            EditText subjectEditText = ((FeedbackBinding) ((RequestFragment) owner).getBinding()).subjectLayout.getEditText();
            String subjectText = String.valueOf(subjectEditText != null ? subjectEditText.getText() : null);
            EditText detailsEditText = ((FeedbackBinding) ((RequestFragment) owner).getBinding()).detailedInfoLayout.getEditText();
            if (detailsEditText != null) {
                text = detailsEditText.getText();
            }
            String detailsText = String.valueOf(text);
            io.reactivex.disposables.CompositeDisposable disposable = requestViewModel.disposables;
            ApiConstants.ApiEndpoints apiEndpoints = ApiConstants.ApiEndpoints.INSTANCE;
            String emailValue = or1.E6(emailText);
            String subjectValue = or1.E6(subjectText);
            String detailsValue = or1.E6(detailsText);
            String str = apiEndpoints.baseUrl;
            // Argument order must match the placeholders in requestFormat: subject, details,
            // e-mail, app id, app version, device id.
            String format = String.format(apiEndpoints.requestFormat, Arrays.copyOf(new Object[]{subjectValue, detailsValue, emailValue, apiEndpoints.appId, apiEndpoints.getAppVersion(), AdConfig.DeviceIdProvider.getDeviceId(App.getInstance())}, 6));
            // The subscription joins the view model's composite disposable, which owns it from
            // here. Both result consumers receive the raw emailText, not its E6 form.
            disposable.add(Single.just(str + format).delay(1L, TimeUnit.SECONDS).flatMap(new EmailKeyMapper<>(requestViewModel)).doOnSubscribe(new RequestRefreshConsumer<>(requestViewModel)).doFinally(new RequestRunnable(requestViewModel)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EmailRequestConsumer<>(requestViewModel, emailText), new EmailRequestErrorConsumer<>(requestViewModel, emailText)));
            return;
        }
        // Existing errors are left in place, so a format error set by the watcher is not replaced
        // by the empty-field message.
        TextInputLayout textInputLayout = ((FeedbackBinding) ((RequestFragment) owner).getBinding()).emailLayout;
        if (textInputLayout.getError() == null) {
            EditText emailEditText = ((FeedbackBinding) ((RequestFragment) owner).getBinding()).emailLayout.getEditText();
            if (or1.Y3(String.valueOf(emailEditText != null ? emailEditText.getText() : null))) {
                TextInputLayout textInputLayout2 = ((FeedbackBinding) ((RequestFragment) owner).getBinding()).emailLayout;
                textInputLayout2.setError(((RequestFragment) owner).getString(R.string.enter_email_error_message));
            }
        }
        TextInputLayout textInputLayout3 = ((FeedbackBinding) ((RequestFragment) owner).getBinding()).subjectLayout;
        if (textInputLayout3.getError() == null) {
            EditText subjectEditText = ((FeedbackBinding) ((RequestFragment) owner).getBinding()).subjectLayout.getEditText();
            // text is still null here, because it is set only on the valid path.
            if (or1.Y3(String.valueOf(subjectEditText != null ? subjectEditText.getText() : text))) {
                TextInputLayout textInputLayout4 = ((FeedbackBinding) ((RequestFragment) owner).getBinding()).subjectLayout;
                textInputLayout4.setError(((RequestFragment) owner).getString(R.string.enter_subject_error_message));
            }
        }
    }

    public RequestClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }
}
