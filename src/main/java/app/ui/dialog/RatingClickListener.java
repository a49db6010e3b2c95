package app.ui.dialog;

import android.content.Context;
import android.view.View;

import app.analytics.Analytics;
import app.util.AppLinks;

import kotlin.jvm.internal.Intrinsics;

/**
 * which 0 is the rate button and 1 the close button, and both end with E0(false, false). Any other
 * value throws a NullPointerException.
 */
public final class RatingClickListener implements View.OnClickListener {
    public final int which;
    public final Object target;

    public RatingClickListener(int i, Object target) {
        this.which = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0: {
                Analytics.Companion.logEvent(Analytics.Companion, ((Analytics.AnalyticsEvent) null).JumpToRateStore, null, "goto google play store", 5L, 2);

                Context context = ((RatingStoreDialog) this.target).r0();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // AppLinks.open receives this app's package name here, whereas the more-apps list
                // passes an item URL.
                AppLinks.open(context.getPackageName());
                ((RatingStoreDialog) this.target).E0(false, false);
                return;
            }
            case 1: {
                ((RatingStoreDialog) this.target).E0(false, false);
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
