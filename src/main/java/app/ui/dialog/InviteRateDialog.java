/*
 * Asks whether the user likes the app. onContentViewCreated fills the message and wires
 * InviteRateClickListener codes 0 and 1 to the like and dislike buttons, and onStart sizes the
 * window to a fixed aspect.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.TextView;

import app.ViewIds;
import app.device.DeviceMetrics;
import app.ui.dialog2.BaseDialogFragment;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.R;

public final class InviteRateDialog extends BaseDialogFragment {

    public final int layoutId;
    public float dimAmount2;
    public boolean cancelable;

    public InviteRateDialog() {
        layoutId = R.layout.dialog_invite_rate_app;
        cancelable = true;
        // Neither field is reassigned here, so isCancelableOnTouchOutside returns true and
        // getDimAmount returns 0.7.
        dimAmount2 = 0.7f;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return cancelable;
    }

    @Override
    public float getDimAmount() {
        return dimAmount2;
    }

    @Override
    public int getLayoutResId() {
        return layoutId;
    }

    @Override
    public void onDialogStart() {
    }

    @Override
    public void onContentViewCreated(View view) {
        // The message is built as HTML-style markup before it goes to Extensions.fromHtml: the app name is
        // wrapped in bold tags and newlines become <br/>.
        String appName = "<b>" + getResources().getString(R.string.app_name) + "</b>";
        // The bolded name goes in as the format argument of dialog_invite_rate_title, so the
        // markup is already inside the string before the newline replacement.
        String inviteMsg = getResources().getString(R.string.dialog_invite_rate_title, appName);
        inviteMsg = inviteMsg.replace("\n", "<br/>");

        TextView txtInviteMsg = view.findViewById(ViewIds.txtInviteMsg);
        txtInviteMsg.setText(Extensions.fromHtml(inviteMsg));

        TextView btnLikeInvite = view.findViewById(ViewIds.btnLikeInvite);
        btnLikeInvite.setOnClickListener(new InviteRateClickListener(0, this));
        view.findViewById(ViewIds.btnDislikeInvite).setOnClickListener(new InviteRateClickListener(1, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // For a 1080 px wide screen the width is 864 px, and the height is 864 * 480 / 312 = 1329
        // px after integer division.
        int width = (int) (DeviceMetrics.getDisplayMetrics().widthPixels * 0.8);

        // keeps the 312:480 proportions of the layout
        int height = width * 480 / 312;
        setDialogSize(width, height);
    }
}
