/*
 * Handles events for the interstitial ad created by AdManager.loadInterstitial. A close stamps
 * AdManager.lastInterstitialShown for the show cooldown, posts an AdModelBus of type 0, status 1
 * with the current tag after 200 ms, and loads the next ad. A failed load retries after 5 s
 * through ReloadRunnable, and a click is logged to analytics.
 */
package c.a.a.a.ads;

import app.analytics.Analytics;
import c.a.a.a.cache.EventBus;

import com.google.android.gms.ads.AdListener;

public final class InterstitialListener extends AdListener {
    @Override // com.google.android.gms.ads.AdListener
    public void onAdClicked() {
        super.onAdClicked();
        Analytics.Companion.logEvent$default(Analytics.Companion, Analytics.AnalyticsEvent.ClickedInterstitialAd, null, null, 0, 14);
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
        // This timestamp starts the cooldown that showInterstitial checks.
        AdManager.lastInterstitialShown = System.currentTimeMillis();
        EventBus.INSTANCE.post(new AdModelBus(0, 1, AdManager.currentTag), 200);
        AdManager.INSTANCE.loadInterstitial();
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(int errorCode) {
        Analytics.Companion.logCustomEventDefault(Analytics.Companion, "loadInterstitialAdFail", null, null, 0, 14);
        // A fixed 5000 ms retry, unlike the growing rewarded wait. If another request is already
        // loading, loadInterstitial skips the new one.
        AdManager.mainHandler.postDelayed(ReloadRunnable.INSTANCE, 5000);
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdOpened() {
    }

    /**
     * One shared instance, so AdManager.clearMemoryAd can cancel a pending reload with
     * removeCallbacks.
     */
    public static final class ReloadRunnable implements Runnable {
        public static final ReloadRunnable INSTANCE = new ReloadRunnable();

        @Override // java.lang.Runnable
        public final void run() {
            AdManager.INSTANCE.loadInterstitial();
        }
    }
}
