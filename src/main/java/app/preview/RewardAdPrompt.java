/*
 * Handles the answer from RewardAdDialog. Watching shows a rewarded ad whose result comes back to
 * DetailFragment.onAdEvent; skipping opens a second dialog.
 */
package app.preview;

import app.ui.dialog.ExplainSkipRewardDialog;

import c.a.a.a.ads.AdManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The answer to RewardAdDialog: watching shows the rewarded ad tagged with the request code;
 * skipping opens ExplainSkipRewardDialog, which RewardDialogResult answers.
 */
public final class RewardAdPrompt extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final DetailFragment fragment;

    public RewardAdPrompt(DetailFragment fragment) {
        // super(1) sets the lambda arity to one, matching Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Boolean watch) {
        if (watch) {
            // The tag is the request code as a string, the same value onAdEvent compares event
            // tags with.
            AdManager.INSTANCE.showRewarded(fragment.requireActivity(), String.valueOf(fragment.requestCode));
        } else {
            ExplainSkipRewardDialog dialog = new ExplainSkipRewardDialog();
            dialog.onResult = new RewardDialogResult(this);
            dialog.show(fragment.getParentFragmentManager(), "ExplainSkipRewardDialog");
        }
        return Unit.INSTANCE;
    }
}
