/*
 * Shows a dialog confirming that the wallpaper was set; its confirm button runs the optional
 * onConfirm callback and then dismisses it. Callers go through Companion.show, which builds the
 * dialog, stores the callback and shows it. BaseDialogFragment uses getLayoutResId, setupViews and
 * onStart to build and size the dialog.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import app.ViewIds;
import app.device.DeviceMetrics;
import app.ui.dialog2.BaseDialogFragment;

import com.google.android.material.button.MaterialButton;
import com.dordario.girl.wallpapers.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.fragment.app.FragmentManager;

public final class SetWallpaperSuccessDialog extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);
    public final int layoutRes = R.layout.dialog_set_successful_wall;
    /**
     * Defaults to false, so a touch outside does not close the dialog.
     */
    public boolean cancelable;
    /**
     * This may stay null, and then the confirm button only calls dismiss.
     */
    public Function0<Unit> onConfirm;

    @Override
    public int getLayoutResId() {
        return layoutRes;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return cancelable;
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        ((MaterialButton) view.findViewById(ViewIds.dialogConfirmBtnYes))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        final Function0<Unit> onConfirm = SetWallpaperSuccessDialog.this.onConfirm;
                        if (onConfirm != null) {
                            // onConfirm always runs before dismiss().
                            onConfirm.invoke();
                        }
                        SetWallpaperSuccessDialog.this.dismiss();
                    }
                });
    }

    @Override
    public boolean shouldHandleBackPress() {
        return false;
    }

    @Override
    public void onDialogStart() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        final int windowWidth = DeviceMetrics.getDisplayMetrics().widthPixels;
        // The width is 90% of the display width, so 1080 px gives 972 px, while the height wraps
        // the content.
        setDialogSize((int) (windowWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Synchronized on the Companion instance; a null manager means nothing is created or
         * shown.
         */
        public final synchronized void show(FragmentManager manager, Function0<Unit> onConfirm) {
            if (manager != null) {
                SetWallpaperSuccessDialog confirmDialog = new SetWallpaperSuccessDialog();
                // The callback is stored before show, so it is in place before setupViews wires
                // the button.
                confirmDialog.onConfirm = onConfirm;
                // The tag "SetWallpaperDialog" identifies this dialog within the FragmentManager.
                confirmDialog.show(manager, "SetWallpaperDialog");
            }
        }
    }
}
