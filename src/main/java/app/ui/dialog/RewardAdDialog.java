/*
 * Shows a bottom sheet that explains watching a rewarded ad, with a guide text and two buttons,
 * and reports the choice through onResult. onCreateView inflates the layout. onViewCreated then
 * fills the guide text and attaches a ClickHandler to each button: action 0 for the watch button
 * and 1 for the skip button. A click reports true or false, logs the matching analytics event and
 * dismisses the sheet, in that order.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ViewIds;
import app.analytics.Analytics;
import app.util.LambdaClickListener;

import com.google.android.material.button.MaterialButton;
import com.dordario.girl.wallpapers.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

public final class RewardAdDialog extends BottomSheetDialogFragment {
    /**
     * Optional; when it is null, a click still logs its event and dismisses the sheet.
     */
    public Function1<? super Boolean, Unit> onResult;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // A null inflater fails the Kotlin non-null check named "inflater" instead of reaching
        // inflate.
        if (layoutInflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.reward_ad_bottom_dialog, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        TextView tvGuide = (TextView) view.findViewById(ViewIds.tvGuide);
        Intrinsics.checkNotNullExpressionValue(tvGuide, "view.tvGuide");
        String guideline = getString(R.string.watch_reward_ad_guideline);
        Intrinsics.checkNotNullExpressionValue(guideline, "getString(R.string.watch_reward_ad_guideline)");
        Object[] formatArgs = new Object[1];
        String wallpaper = getString(R.string.wallpaper);
        // Declared here, but used only as the counter of the skip loop below.
        int skipIndex = 0;
        formatArgs[0] = wallpaper;
        // The guideline string is a format pattern whose first argument is the wallpaper string;
        // the copied one-element array is passed as the varargs.
        String format = String.format(guideline, Arrays.copyOf(formatArgs, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        tvGuide.setText(format);
        View[] watchViews = new View[1];
        MaterialButton btnWatchRewardAd = (MaterialButton) view.findViewById(ViewIds.btnWatchRewardAd);
        Intrinsics.checkNotNullExpressionValue(btnWatchRewardAd, "view.btnWatchRewardAd");
        watchViews[0] = btnWatchRewardAd;
        // One handler instance serves every view in watchViews, and its action 0 selects the
        // watched branch of invoke.
        ClickHandler watchHandler = new ClickHandler(0, this);
        for (int watchIndex = 0; watchIndex < 1; watchIndex++) {
            watchViews[watchIndex].setOnClickListener(new LambdaClickListener(watchHandler));
        }
        View[] skipViews = new View[1];
        MaterialButton btnSkipWatchReward = (MaterialButton) view.findViewById(ViewIds.btnSkipWatchReward);
        Intrinsics.checkNotNullExpressionValue(btnSkipWatchReward, "view.btnSkipWatchReward");
        skipViews[0] = btnSkipWatchReward;
        // Action 1 selects the skipped branch; each button gets a LambdaClickListener that calls
        // this handler.
        ClickHandler skipHandler = new ClickHandler(1, this);
        for (; skipIndex < 1; skipIndex++) {
            skipViews[skipIndex].setOnClickListener(new LambdaClickListener(skipHandler));
        }
    }

    /**
     * Click handler for both buttons: action 0 reports that the ad is watched,
     * action 1 that it is skipped.
     */
    public static final class ClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
        public final int action;
        /**
         * Held as Object and cast back to RewardAdDialog in invoke, so only a RewardAdDialog may
         * be passed here.
         */
        public final Object dialog;

        public ClickHandler(int action, Object dialog) {
            super(1);
            this.action = action;
            this.dialog = dialog;
        }

        @Override
        public Unit invoke(View obj) {
            int action = this.action;
            if (action != 0) {
                if (action != 1) {
                    // Any action other than 0 or 1 throws a NullPointerException through throw
                    // null.
                    throw null;
                } else if (((View) obj) != null) {
                    Function1<? super Boolean, Unit> onResult = ((RewardAdDialog) this.dialog).onResult;
                    if (onResult != null) {
                        onResult.invoke(Boolean.FALSE);
                    }
                    // The event is logged after the callback and before dismiss, so
                    // SkipWatchingRewardAd is recorded even when onResult is null.
                    Analytics.Companion.logEvent$default(Analytics.Companion,
                            Analytics.AnalyticsEvent.SkipWatchingRewardAd, null, null, 0L, 14);
                    ((RewardAdDialog) this.dialog).dismiss();
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
            } else if (((View) obj) != null) {
                Function1<? super Boolean, Unit> onResult = ((RewardAdDialog) this.dialog).onResult;
                if (onResult != null) {
                    onResult.invoke(Boolean.TRUE);
                }
                Analytics.Companion.logEvent$default(Analytics.Companion,
                        Analytics.AnalyticsEvent.WatchedRewardAd, null, null, 0L, 14);
                ((RewardAdDialog) this.dialog).dismiss();
                return Unit.INSTANCE;
            } else {
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            }
        }
    }
}
