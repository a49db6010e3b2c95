/*
 * Shows a yes/no confirmation with an optional title, content and opt-out checkbox. Companion.show
 * resolves defaults from a bitmask. It creates an instance only when the manager holds no fragment
 * under the class-name tag, copies every setting into its fields and shows it.
 * onContentViewCreated reads those fields to wire ConfirmClickListener codes 0 and 1, set the
 * texts and choose what gets setGone, and the listeners read the callbacks back at click time.
 * onDetach drops the yes and no callbacks, while onDestroy still runs onCloseListener.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.ViewIds;
import app.data.prefs.AppSettings;
import app.device.DeviceMetrics;
import app.ui.dialog2.BaseDialogFragment;

import c.g.b.e.e.a.Extensions;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.dordario.girl.wallpapers.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentManager;

import unnamed.UnitFunction;

public final class ConfirmDialog extends HiltDialogFragment {

    /**
     * Single holder of show, built once with a null marker.
     */
    public static final ConfirmDialogCompanion Companion = new ConfirmDialogCompanion((DefaultConstructorMarker) null);
    public String title;
    public Function0<Unit> onNoListener;
    public Function0<Unit> onYesListener;
    public String content;
    /**
     * Fixed at dialog_confirm by the constructor and handed to the base class through
     * getLayoutResId.
     */
    public final int layoutId;
    /**
     * Defaults to true in the constructor and is overwritten by show. It decides whether a button
     * tap calls dismiss and what shouldHandleBackPress returns.
     */
    public boolean cancelable;
    public boolean showCheckBox;
    /**
     * Read only by the checkbox listener. If it is still null when the box is toggled, it throws
     * UninitializedPropertyAccessException and nothing is stored.
     */
    public AppSettings storage;
    public Function0<Unit> onCloseListener;
    public String yesText;
    public String noText;

    @Override
    public void onDestroy() {
        // The close callback runs before super.onDestroy on every destroy, whichever button, if
        // any, was tapped.
        Function0<Unit> onCloseListener = this.onCloseListener;
        if (onCloseListener != null) {
            onCloseListener.invoke();
        }
        super.onDestroy();
    }

    public ConfirmDialog() {
        super();
        layoutId = R.layout.dialog_confirm;
        cancelable = true;
    }

    @Override
    public int getLayoutResId() {
        return layoutId;
    }

    @Override
    public void onDialogStart() {
    }


    @Override
    public void onContentViewCreated(View view) {
        ((MaterialButton) view.findViewById(ViewIds.dialogConfirmBtnYes)).setOnClickListener(new ConfirmClickListener(0, this));
        ((MaterialButton) view.findViewById(ViewIds.dialogConfirmBtnNo)).setOnClickListener(new ConfirmClickListener(1, this));

        // A null yesText or noText leaves the button text from the layout untouched.
        String yesText = this.yesText;
        if (yesText != null) {
            MaterialButton dialogConfirmBtnYes = view.findViewById(ViewIds.dialogConfirmBtnYes);
            Intrinsics.checkNotNullExpressionValue(dialogConfirmBtnYes, "view.dialogConfirmBtnYes");
            dialogConfirmBtnYes.setText(yesText);
        }

        String noText = this.noText;
        if (noText != null) {
            MaterialButton dialogConfirmBtnNo = view.findViewById(ViewIds.dialogConfirmBtnNo);
            Intrinsics.checkNotNullExpressionValue(dialogConfirmBtnNo, "view.dialogConfirmBtnNo");
            dialogConfirmBtnNo.setText(noText);
        }

        MaterialButton dialogConfirmBtnNo = view.findViewById(ViewIds.dialogConfirmBtnNo);
        Intrinsics.checkNotNullExpressionValue(dialogConfirmBtnNo, "view.dialogConfirmBtnNo");

        // The no button's setGone flag follows its listener and is true only when onNoListener is null.
        // show's bit 512 supplies a default listener, so only an explicit null gives true.
        Extensions.setGone(dialogConfirmBtnNo, this.onNoListener == null);

        // The title text is set unconditionally, and the same view is then looked up again for the
        // setGone call.
        TextView dialogConfirmTitle = view.findViewById(ViewIds.dialogConfirmTitle);
        Intrinsics.checkNotNullExpressionValue(dialogConfirmTitle, "view.dialogConfirmTitle");
        dialogConfirmTitle.setText(this.title);


        TextView title = view.findViewById(ViewIds.dialogConfirmTitle);
        Intrinsics.checkNotNullExpressionValue(title, "view.dialogConfirmTitle");

        // Title and content follow the same rule: a null value passes true to setGone. setText runs
        // first, so a null value just sets empty text.
        Extensions.setGone(title, this.title == null);

        TextView dialogConfirmContent = view.findViewById(ViewIds.dialogConfirmContent);
        Intrinsics.checkNotNullExpressionValue(dialogConfirmContent, "view.dialogConfirmContent");
        dialogConfirmContent.setText(this.content);

        dialogConfirmContent = view.findViewById(ViewIds.dialogConfirmContent);
        Intrinsics.checkNotNullExpressionValue(dialogConfirmContent, "view.dialogConfirmContent");

        Extensions.setGone(dialogConfirmContent, this.content == null);

        // The box is looked up in every case because both branches pass it to setGone, and
        // checkNotNullExpressionValue throws if the layout lacks it.
        MaterialCheckBox checkBox = view.findViewById(ViewIds.checkBox);
        Intrinsics.checkNotNullExpressionValue(checkBox, "view.checkBox");

        // When showCheckBox is false, the box gets setGone with true and no listener, so nothing is
        // stored.
        if (!this.showCheckBox) {
            Extensions.setGone(checkBox, true);
        } else {
            Extensions.setGone(checkBox, false);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    AppSettings settings = storage;
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("storage");
                        throw null;
                    }
                    // Each toggle writes the new checked state under this key, so unchecking
                    // passes false rather than leaving an earlier true.
                    settings.putObject("is_hidden_confirm_download_success", isChecked);
                }
            });
        }
    }

    @Override
    public boolean shouldHandleBackPress() {
        // Back handling follows cancelable, the same flag that decides whether the buttons call
        // dismiss.
        return cancelable;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Clearing the yes and no callbacks before super.onDetach drops the dialog's references to the
        // caller's lambdas. onCloseListener is kept.
        onYesListener = null;
        onNoListener = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is 70% of the screen width in pixels, truncated, so 1080 px gives 756 px. The
        // height wraps the content.
        int width = (int) (DeviceMetrics.getDisplayMetrics().widthPixels * 0.7);
        setDialogSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static final class ConfirmDialogCompanion {

        public ConfirmDialogCompanion(DefaultConstructorMarker marker) {
        }

        /**
         * Each set bit of flag from 2 to 1024 replaces one argument with a default before anything
         * else runs, in parameter order from title to onYesListener. For example, flag 6 (2|4)
         * nulls title and content, so both views get setGone with true and show empty text.
         */
        public static void show(ConfirmDialogCompanion dialogCompanion,
                                FragmentManager manager,
                                String title,
                                String content,
                                boolean showCheckBox,
                                String noText,
                                String yesText,
                                boolean cancelable,
                                boolean cancelableOnTouchOutside,
                                Function0<Unit> onCloseListener,
                                Function0<Unit> onNoListener,
                                Function0<Unit> onYesListener,
                                int flag) {
            if ((flag & 2) != 0) {
                title = null;
            }

            if ((flag & 4) != 0) {
                content = null;
            }

            if ((flag & 8) != 0) {
                showCheckBox = false;
            }

            if ((flag & 16) != 0) {
                noText = null;
            }

            if ((flag & 32) != 0) {
                yesText = null;
            }

            // Bit 64 makes cancelable true and bit 128 makes cancelableOnTouchOutside false,
            // whatever the caller passed.
            if ((flag & 64) != 0) {
                cancelable = true;
            }

            if ((flag & 128) != 0) {
                cancelableOnTouchOutside = false;
            }

            // Bits 256 and 512 supply default close and no callbacks from UnitFunction rather than
            // null. Bit 1024 differs and leaves the yes callback null.
            if ((flag & 256) != 0) {
                onCloseListener = UnitFunction.defaultOnClose;
            }

            if ((flag & 512) != 0) {
                onNoListener = UnitFunction.defaultOnNo;
            }

            if ((flag & 1024) != 0) {
                onYesListener = null;
            }

            // With a null manager, show returns without creating or showing anything.
            if (manager != null) {
                ConfirmDialog dialog;

                String tag = ConfirmDialog.class.getName();
                Intrinsics.checkNotNullExpressionValue(tag, "tag");
                // The class name is both the lock and the fragment tag passed to manager.findFragmentByTag and show.
                synchronized (tag) {

                    // skip if a confirm dialog is already attached
                    if (manager.findFragmentByTag(tag) == null) {

                        // Every setting is copied onto the new instance before show, because
                        // onContentViewCreated and the click listeners read them from these
                        // fields, not from arguments.
                        dialog = new ConfirmDialog();
                        dialog.showCheckBox = showCheckBox;
                        dialog.yesText = yesText;
                        dialog.noText = noText;
                        dialog.onYesListener = onYesListener;
                        dialog.onNoListener = onNoListener;
                        dialog.title = title;
                        dialog.content = content;
                        dialog.onCloseListener = onCloseListener;
                        dialog.cancelableOnTouchOutside = cancelableOnTouchOutside;
                        // cancelable is copied last but before show, so the buttons and back
                        // handling see the caller's value from the first tap.
                        dialog.cancelable = cancelable;

                        dialog.show(manager, tag);
                    }
                }
            }
        }
    }
}
