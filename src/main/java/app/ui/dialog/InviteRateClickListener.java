package app.ui.dialog;

import android.view.View;

import app.ui.dialog2.BaseDialogFragment;

import o.o.d.r_2;

/**
 * which 0 is the like button and 1 the dislike button. target must be an InviteRateDialog, or the
 * cast throws.
 */
public final class InviteRateClickListener implements View.OnClickListener {
    public final int which;
    public final Object target;

    public InviteRateClickListener(int i, Object target) {
        this.which = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0: {
                // Like shows a RatingDialog tagged with its class name, through the manager of the
                // invite dialog's q0 host, before the invite dialog's own D0 call.
                BaseDialogFragment dialog = new RatingDialog();
                o.o.d.e activity = ((InviteRateDialog) this.target).q0();
                r_2 manager = activity.q();
                dialog.I0(manager, RatingDialog.class.getName());
                ((InviteRateDialog) this.target).D0();
                return;
            }
            case 1: {
                ((InviteRateDialog) this.target).D0();
                return;
            }
            default: {
                // Any other which value throws a NullPointerException.
                throw null;
            }
        }
    }
}
