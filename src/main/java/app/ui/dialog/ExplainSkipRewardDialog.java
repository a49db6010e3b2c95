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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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
    public Function1<? super Boolean, Unit> onResult;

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
                final Function1<? super Boolean, Unit> onResult = ExplainSkipRewardDialog.this.onResult;
                if (onResult != null) {
                    onResult.invoke(true);
                }
                ExplainSkipRewardDialog.this.dismiss();
            }
        });

        MaterialButton btnDisagree = (MaterialButton) view.findViewById(ViewIds.btnDisagree);
        Intrinsics.checkNotNullExpressionValue(btnDisagree, "view.btnDisagree");

        final class DisagreeHandler extends Lambda<Unit> implements Function1<View, Unit> {
            DisagreeHandler() {
                super(1);
            }

            @Override
            public Unit invoke(View o) {
                View view2 = (View) o;
                // A null view throws instead of reporting false.
                if (view2 != null) {
                    final Function1<? super Boolean, Unit> onResult = ExplainSkipRewardDialog.this.onResult;
                    if (onResult != null) {
                        onResult.invoke(false);
                    }
                    ExplainSkipRewardDialog.this.dismiss();
                } else {
                    Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }

                return Unit.INSTANCE;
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        final int windowWidth = DeviceMetrics.getDisplayMetrics().widthPixels;
        // The width is 90% of the display, truncated, so 1080 px gives 972 px. The height wraps
        // the content.
        setDialogSize((int) (windowWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
