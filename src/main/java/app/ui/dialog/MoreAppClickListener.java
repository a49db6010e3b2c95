package app.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * which 0 is the yes button, the only path that runs onDismissListener before dismiss(). 1
 * is the no button, which only calls dismiss. Any other value throws a NullPointerException.
 */
public final class MoreAppClickListener implements View.OnClickListener {
    public final int which;
    public final Object target;

    public MoreAppClickListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0: {
                Function0 onDismissListener = ((MoreAppDialog) this.target).onDismissListener;
                if (onDismissListener != null) {
                    onDismissListener.invoke();
                }

                ((MoreAppDialog) this.target).dismiss();
                return;
            }
            case 1: {
                ((MoreAppDialog) this.target).dismiss();
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
