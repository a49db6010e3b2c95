/*
 * Thanks the user and invites a store rating. onContentViewCreated joins two message strings,
 * wires RatingStoreClickListener codes 0 and 1 to the rating and close buttons and shows a short
 * thanks toast, and onStart sizes the window.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.ViewIds;
import app.device.DeviceMetrics;
import app.ui.dialog2.BaseDialogFragment;

import com.dordario.girl.wallpapers.R;

import kotlin.jvm.internal.Intrinsics;

public final class RatingStoreDialog extends BaseDialogFragment {

    public final int layoutId;
    public float windowDimAmount;
    public boolean cancelable;

    public RatingStoreDialog() {
        super();
        cancelable = true;
        layoutId = R.layout.dialog_rating_on_store;
        // Neither field is reassigned here, so isCancelableOnTouchOutside returns true and
        // getDimAmount returns 0.7.
        windowDimAmount = 0.7f;
    }


    @Override
    public boolean isCancelableOnTouchOutside() {
        return cancelable;
    }

    @Override
    public float getDimAmount() {
        return this.windowDimAmount;
    }

    @Override
    public int getLayoutResId() {
        return layoutId;
    }

    @Override
    public void onDialogStart() {

    }

    @Override
    public void onContentViewCreated(final View view) {


        TextView textView = view.findViewById(ViewIds.textView);
        Intrinsics.checkNotNullExpressionValue(textView, "view.textView");
        StringBuilder message = new StringBuilder();
        String part = getString(R.string.dialog_rate_play_store_msg);
        // A blank line separates the two strings, so the text shows as two paragraphs.
        message.append(part).append("\n\n");
        part = getString(R.string.dialog_rate_play_store_msg_2);
        message.append(part);
        textView.setText(message.toString());

        view.findViewById(ViewIds.ratingButton).setOnClickListener(new RatingStoreClickListener(0, this));

        view.findViewById(ViewIds.closeButton).setOnClickListener(new RatingStoreClickListener(1, this));

        // The toast is tied to content creation, not to a tap, so it appears as the dialog's view
        // is built.
        Toast.makeText(this.requireActivity(), R.string.thanks_for_use, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is 80% of the screen width, so 1080 px gives 864 px.
        this.setDialogSize(DeviceMetrics.getDisplayWidth() * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
