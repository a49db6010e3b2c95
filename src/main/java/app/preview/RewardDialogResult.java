/*
 * Handles the answer from the reward explanation dialog. A confirm logs one analytics event and
 * shows a rewarded ad, and a decline logs a different event and does nothing else.
 */
package app.preview;

import androidx.fragment.app.FragmentActivity;

import c.a.a.a.ads.AdManager;
import app.analytics.Analytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RewardDialogResult extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final RewardAdPrompt prompt;

    public RewardDialogResult(RewardAdPrompt prompt) {
        super(1);
        this.prompt = prompt;
    }

    @Override
    public Unit invoke(Boolean isConfirm) {
        if (isConfirm) {
            Analytics.Companion.logEvent$default(Analytics.Companion, ((Analytics.AnalyticsEvent) null).WatchedRewardAdOnDialogExplain, null, null, 0L, 14);
            AdManager adManager = AdManager.INSTANCE;
            FragmentActivity activity = prompt.fragment.requireActivity();
            // The fragment's requestCode is passed as a string, so the rewarded ad call carries
            // the code of the request that is waiting for the reward.
            adManager.showRewarded(activity, String.valueOf(prompt.fragment.requestCode));
        } else {
            Analytics.Companion.logEvent$default(Analytics.Companion, ((Analytics.AnalyticsEvent) null).SkipWatchingRewardAdOnDialogExplain, null, null, 0L, 14);
        }
        return Unit.INSTANCE;
    }
}
