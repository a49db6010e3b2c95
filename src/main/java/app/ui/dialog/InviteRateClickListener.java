package app.ui.dialog;

import android.view.View;

import app.ui.dialog2.BaseDialogFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * which 0 is the like button and 1 the dislike button. target must be an InviteRateDialog, or the
 * cast throws.
 */
public final class InviteRateClickListener implements View.OnClickListener {
    public final int which;
    public final Object target;

    public InviteRateClickListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0: {
                // Like shows a RatingDialog tagged with its class name, through the manager of the
                // invite dialog's requireActivity host, before the invite dialog's own dismiss call.
                BaseDialogFragment dialog = new RatingDialog();
                FragmentActivity activity = ((InviteRateDialog) this.target).requireActivity();
                FragmentManager manager = activity.getSupportFragmentManager();
                dialog.show(manager, RatingDialog.class.getName());
                ((InviteRateDialog) this.target).dismiss();
                return;
            }
            case 1: {
                ((InviteRateDialog) this.target).dismiss();
                return;
            }
            default: {
                // Any other which value throws a NullPointerException.
                throw null;
            }
        }
    }
}
