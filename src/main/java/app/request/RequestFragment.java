/*
 * Sets up the request screen. It sizes the header to include the status bar, wires the two buttons
 * to RequestClickListener, and attaches watchers that set or clear field errors as the user types.
 * It also prefills the e-mail from a saved setting and focuses the first field still needing
 * input. After 800 ms, initDelayed opens the keyboard and records the screen view. Any toast shown
 * through showToastRes also closes the screen.
 */
package app.request;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ViewIds;
import app.analytics.Analytics;
import app.base.activity.ConnectivityHost;
import app.binding.FeedbackBinding;
import app.device.DeviceMetrics;


import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.request.RequestViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.text.StringsKt;

public final class RequestFragment extends RequestBaseFragment<FeedbackBinding, RequestViewModel> {

    /**
     * Static, so InitDelayedAction can call it on its bound receiver. The keyboard opens only when
     * the host activity implements ConnectivityHost; any other activity, or none, skips that step.
     * Screen tracking runs either way.
     */
    public static final void initDelayed(RequestFragment fragment) {
        ConnectivityHost keyboardHost;
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof ConnectivityHost)) {
            activity = null;
        }
        keyboardHost = (ConnectivityHost) activity;
        if (keyboardHost != null) {
            keyboardHost.showKeyboard(null);
        }
        Analytics.Companion.trackScreen(fragment.getActivity(), "RequestFragment");
    }

    @Override
    public void onViewReady(View view) {
        AppBarLayout appBarLayout = view.findViewById(ViewIds.appBarLayout);
        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
        int statusBarSize = DeviceMetrics.instance.getStatusBarSize();
        // Header height is the fixed header dimension plus the status bar height. For example, a
        // 56 px dimension and a 24 px status bar give 80 px.
        params.height = getResources().getDimensionPixelOffset(R.dimen.height_header) + statusBarSize;
        // Action codes 0 and 1 select submit and back inside RequestClickListener.
        getBinding().submitButton.setOnClickListener(new RequestClickListener(0, this));
        getBinding().backButton.setOnClickListener(new RequestClickListener(1, this));
        {
            TextView textView = getBinding().emailLayout.getEditText();
            if (textView != null) {
                textView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        TextInputLayout textInputLayout = getBinding().emailLayout;
                        // A non-blank value that is not an e-mail address is flagged.
                        textInputLayout.setError(!StringsKt.isBlank(String.valueOf(charSequence)) && (StringsKt.isBlank(String.valueOf(charSequence)) || !Patterns.EMAIL_ADDRESS.matcher(charSequence).matches()) ? RequestFragment.this.getString(R.string.enter_email_error_message) : null);
                    }
                });
            }
        }
        {
            TextView textView = getBinding().subjectLayout.getEditText();
            if (textView != null) {
                textView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        TextInputLayout textInputLayout = getBinding().subjectLayout;
                        // The subject's rule is the reverse of the e-mail's: blank text sets the
                        // error, and any non-blank text clears it.
                        textInputLayout.setError(StringsKt.isBlank(String.valueOf(charSequence)) ? RequestFragment.this.getString(R.string.enter_subject_error_message) : null);
                    }
                });
            }
        }
        // Reads a previously stored e-mail if one exists; a null value is treated as empty.
        CharSequence text = getViewModel().settings.getValue("email_request");
        if (text == null) {
            text = "";
        }
        boolean emailEmpty;
        if (text.length() == 0) {
            emailEmpty = true;
        } else {
            emailEmpty = false;
        }
        EditText editText;
        // With no stored e-mail, focus goes to the e-mail field. Otherwise the e-mail is filled in
        // and focus moves to the subject.
        if (emailEmpty) {
            editText = getBinding().emailLayout.getEditText();
        } else {
            EditText emailEditText = getBinding().emailLayout.getEditText();
            emailEditText.setText(text);
            editText = getBinding().subjectLayout.getEditText();
        }
        editText.requestFocus();
        // Keyboard and tracking are deferred by 800 ms through postActionDelayed rather than run
        // during view setup.
        postActionDelayed(new InitDelayedAction(this), 800L);
    }

    @Override
    public void onReleaseResources() {

    }

    // Bound reference to initDelayed, run once the view has settled.
    final class InitDelayedAction extends FunctionReference implements Function0 {

        @Override
        public Unit invoke() {
            // receiver is the fragment passed to the constructor, and this cast relies on that.
            initDelayed((RequestFragment) receiver);
            return Unit.INSTANCE;
        }

        /**
         * getName, getOwner and getSignature describe the referenced function to Kotlin
         * reflection. They must keep naming initDelayed with no parameters and a void return.
         */
        @Override
        public final String getName() {
            return "initDelayed";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(RequestFragment.class);
        }

        @Override
        public final String getSignature() {
            return "initDelayed()V";
        }


        public InitDelayedAction(RequestFragment fragment) {
            // Arity 0 with the fragment as bound receiver, matching the zero-argument invoke.
            super(0, fragment);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_request;
    }

    @Override
    public void showToastRes(int msgId) {
        // The parent shows the message first and then the screen closes, so every toast routed
        // through here also ends the request screen.
        super.showToastRes(msgId);
        onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
