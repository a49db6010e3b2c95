/*
 * Routes taps on the confirm dialog's two buttons. The which code fixed at construction picks the
 * yes path (0) or the no path (1), and any other code throws a NullPointerException. Each path
 * reads its callback from the target ConfirmDialog at click time, so whatever value the field
 * holds then is the one used.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements View.OnClickListener {

    public final int which;
    public final Object target;

    public ConfirmClickListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> onNoListener;
        switch (this.which) {
            case 0: {
                // The cast assumes target is a ConfirmDialog. A null callback is skipped, and only
                // the cancelable check follows.
                Function0<Unit> onYesListener = ((ConfirmDialog) this.target).onYesListener;
                if (onYesListener != null) {
                    onYesListener.invoke();
                }
                ConfirmDialog dialog = (ConfirmDialog) this.target;
                // After the callback, dismiss is called only when cancelable is true. With cancelable
                // false, nothing follows the callback.
                if (dialog.cancelable) {
                    dialog.dismiss();
                }
                return;
            }
            case 1: {
                onNoListener = ((ConfirmDialog) this.target).onNoListener;
                if (onNoListener != null) {
                    onNoListener.invoke();
                }

                ConfirmDialog dialog = (ConfirmDialog) this.target;
                if (dialog.cancelable) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
