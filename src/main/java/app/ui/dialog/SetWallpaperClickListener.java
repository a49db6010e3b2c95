/*
 * Handles the set-wallpaper dialog's fixed buttons. Code 0, the yes button in choice mode, passes
 * index 0 to onChoiceListener, and code 1, the close button, runs onConfirmListener. Both then
 * dismiss, and any other code throws a NullPointerException.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SetWallpaperClickListener implements View.OnClickListener {
    public final int which;
    public final Object target;

    public SetWallpaperClickListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0: {
                Function1 onChoiceListener = ((SetWallpaperDialog) this.target).onChoiceListener;
                if (onChoiceListener != null) {
                    onChoiceListener.invoke(0);
                }

                ((SetWallpaperDialog) this.target).dismiss();
                return;
            }
            case 1: {
                // The close button's only callback is onConfirmListener. A null one is skipped and
                // the dialog still dismisses.
                Function0 onConfirmListener = ((SetWallpaperDialog) this.target).onConfirmListener;
                if (onConfirmListener != null) {
                    onConfirmListener.invoke();
                }

                ((SetWallpaperDialog) this.target).dismiss();
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
