/*
 * Handles both rating-dialog buttons with one class, picking the branch from which on every click.
 * The rate branch logs an analytics event, opens this app's store page and dismisses. The close
 * branch only dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import app.analytics.Analytics;
import app.util.UrlOpener;

import kotlin.jvm.internal.Intrinsics;

/**
 * which 0 is the rate button and 1 the close button, and both end with dismiss(). Any other
 * value throws a NullPointerException.
 */
public final class RatingStoreClickListener implements View.OnClickListener {
    public final int which;
    /**
     * Typed Object but cast to RatingStoreDialog in both branches, so any other type throws
     * ClassCastException on click.
     */
    public final Object target;

    public RatingStoreClickListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0: {
                Analytics.Companion.logEvent$default(Analytics.Companion, Analytics.AnalyticsEvent.JumpToRateStore, null, "goto google play store", 5L, 2);

                // requireContext throws IllegalStateException once the dialog is detached, before
                // the store is opened.
                Context context = ((RatingStoreDialog) this.target).requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // UrlOpener.open receives this app's package name here, whereas the more-apps list
                // passes an item URL.
                UrlOpener.open(context.getPackageName());
                ((RatingStoreDialog) this.target).dismiss();
                return;
            }
            case 1: {
                ((RatingStoreDialog) this.target).dismiss();
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
