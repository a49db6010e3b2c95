package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import app.ViewIds;
import app.device.DeviceMetrics;
import app.ui.dialog2.BaseDialogFragment;

import com.google.android.material.button.MaterialButton;
import com.dordario.girl.wallpapers.R;

import i.s_2;
import i.z.b.a;
import i.z.c.f;

import o.o.d.r_2;

public final class SetWallpaperSuccessDialog extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);
    public final int layoutRes = R.layout.dialog_set_successful_wall;
    /**
     * This defaults to false, and isCancelableOnTouchOutside returns it.
     */
    public boolean cancelable;
    /**
     * This may stay null, and then the confirm button only calls E0.
     */
    public a<s_2> onConfirm;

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
                        final a<s_2> onConfirm = SetWallpaperSuccessDialog.this.onConfirm;
                        if (onConfirm != null) {
                            // onConfirm always runs before E0(false, false).
                            onConfirm.b();
                        }
                        SetWallpaperSuccessDialog.this.E0(false, false);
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
    public void V() {
        super.V();
    }

    @Override
    public void i0() {
        super.i0();
        final int windowWidth = DeviceMetrics.getDisplayMetrics().widthPixels;
        // The width is 90% of the display, truncated, so 1080 px gives 972 px. The height wraps
        // the content.
        setDialogSize((int) (windowWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static final class Companion {
        public Companion(f marker) {
        }

        /**
         * Synchronized on the companion. A null manager returns without creating a dialog.
         */
        public final synchronized void show(r_2 manager, a<s_2> onConfirm) {
            if (manager != null) {
                SetWallpaperSuccessDialog confirmDialog = new SetWallpaperSuccessDialog();
                confirmDialog.onConfirm = onConfirm;
                // Every call creates a new dialog under the same tag, "SetWallpaperDialog".
                confirmDialog.I0(manager, "SetWallpaperDialog");
            }
        }
    }
}
