package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ViewIds;
import app.device.DeviceMetrics;
import app.ui.dialog2.BaseDialogFragment;

import c.g.b.e.e.a.or1;

import com.google.android.material.button.MaterialButton;
import com.dordario.girl.wallpapers.R;

import i.s_2;
import i.z.b.l_2;
import i.z.c.i_2;
import i.z.c.j;

/**
 * Dialog about skipping the rewarded ad; reports true for "yes" and false for "disagree".
 */
public final class ExplainSkipRewardDialog extends BaseDialogFragment {

    public final int layoutRes = R.layout.dialog_explain_skip_rewarded;
    /**
     * isCancelableOnTouchOutside returns false unless a caller sets this.
     */
    public boolean cancelable;
    /**
     * Receives true from btnYes and false from btnDisagree.
     */
    public l_2<? super Boolean, s_2> onResult;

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
        ((TextView) view.findViewById(ViewIds.btnYes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // This is read at click time, so a callback assigned after setup is still used. A
                // null callback skips the report, but D0 still runs.
                final l_2<? super Boolean, s_2> onResult = ExplainSkipRewardDialog.this.onResult;
                if (onResult != null) {
                    onResult.e(true);
                }
                ExplainSkipRewardDialog.this.D0();
            }
        });

        MaterialButton btnDisagree = (MaterialButton) view.findViewById(ViewIds.btnDisagree);
        i_2.b(btnDisagree, "view.btnDisagree");

        final class DisagreeHandler extends j implements l_2<View, s_2> {
            DisagreeHandler() {
                super(1);
            }

            @Override
            public Object e(Object o) {
                View view2 = (View) o;
                // A null view throws instead of reporting false.
                if (view2 != null) {
                    final l_2<? super Boolean, s_2> onResult = ExplainSkipRewardDialog.this.onResult;
                    if (onResult != null) {
                        onResult.e(false);
                    }
                    ExplainSkipRewardDialog.this.D0();
                } else {
                    i_2.g("it");
                    throw null;
                }

                return s_2.a;
            }
        }

        // Unlike btnYes, the disagree button is wired through or1.X5 with DisagreeHandler.
        or1.X5(
                new View[]{
                        btnDisagree
                },
                new DisagreeHandler()
        );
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
}
