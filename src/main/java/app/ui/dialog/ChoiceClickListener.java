package app.ui.dialog;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the tapped choice's tag to the dialog's choice callback as an int index, then calls dismiss.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    public final TextView textView;
    public final SetWallpaperDialog dialog;

    public ChoiceClickListener(TextView textView, SetWallpaperDialog dialog) {
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        TextView v = this.textView;
        Intrinsics.checkNotNullExpressionValue(v, "v");
        Object tag = v.getTag();
        // A missing tag throws NullPointerException, and a tag that is not a decimal integer
        // throws NumberFormatException from parseInt. In both cases the callback and dismiss are
        // skipped.
        if (tag == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            // the tag holds the wallpaper target index
            int which = Integer.parseInt(tag.toString());
            Function1 onChoiceListener = dialog.onChoiceListener;
            if (onChoiceListener != null) {
                onChoiceListener.invoke(which);
            }

            dialog.dismiss();
        }
    }
}
