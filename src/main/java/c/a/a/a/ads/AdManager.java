/*
 * Loads, caches and shows AdMob native, interstitial and rewarded ads from process-wide static
 * state. Every request is built by buildAdRequest, which adds a content-rating extra taken from
 * remote config. Native ads come back as a Single whose loader picks an ad unit by placement.
 * Interstitial and rewarded ads are held in static fields, loaded again after use or after a
 * failed load, and shown only when already loaded. The tag passed to a show call is kept in
 * currentTag so the callbacks can put it in the AdModelBus event they post, and clearMemoryAd
 * drops the held ads and cancels pending reloads.
 */
package c.a.a.a.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.config.AdConfig;
import app.analytics.Analytics;
import c.a.a.a.cache.EventBus;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.R;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();
    public static final List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    /**
     * Main-looper handler that runs the delayed interstitial and rewarded reloads; clearMemoryAd
     * removes both runnables from it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Ad unit ids are read once from string resources in the static initializer; NativeAdLoader
     * chooses among the three native ids by placement.
     */
    public static final String nativeAdUnitId;
    public static final String detailNativeAdUnitId;
    public static final String searchNativeAdUnitId;
    public static final String interstitialUnitId;
    public static final String rewardedUnitId;
    public static final String openAdUnitId;
    /**
     * Null until loadInterstitial first runs, and again after clearMemoryAd; loadInterstitial
     * creates it lazily.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Non-null while a rewarded ad is loading or loaded. loadRewarded skips all work while it is
     * set, and a failed load, a show or clearMemoryAd resets it to null.
     */
    public static RewardedAd rewardedAd;
    /**
     * Tag of the last ad shown, copied into the AdModelBus that the close and reward callbacks
     * post.
     */
    public static String currentTag = "";
    /**
     * Extra milliseconds added to the 3000 ms rewarded retry wait. It grows by 1000 per failed
     * load and resets to 0 on success, so waits run 4000 ms, then 5000 ms and so on.
     */
    public static long retryDelay;
    /**
     * One shared runnable instance, so removeCallbacks can cancel a pending rewarded retry before
     * another is posted.
     */
    public static final Runnable retryRunnable = RetryLoadRunnable.INSTANCE;
    /**
     * Epoch millis of the last interstitial close, set by InterstitialListener. It is 0 until
     * then, which makes the first cooldown check pass because the elapsed time is the whole
     * current epoch time.
     */
    public static long lastInterstitialShown;

    public enum AdPlacement {
        HOME,
        LIST,
        DETAIL
    }

    /**
     * Loads one native ad for the placement. Both listeners send to the emitter only while
     * emitter.isDisposed() is false.
     */
    public static final class NativeAdLoader implements SingleOnSubscribe<UnifiedNativeAd> {
        public final AdPlacement placement;

        /**
         * Reports a failed native load to the emitter as an error. onAdLoaded adds nothing because
         * the ad itself arrives through NativeAdLoadedListener.
         */
        public static final class NativeAdListener extends AdListener {
            public final SingleEmitter<UnifiedNativeAd> emitter;

            public NativeAdListener(SingleEmitter<UnifiedNativeAd> emitter) {
                this.emitter = emitter;
            }

            @Override // com.google.android.gms.ads.AdListener
            public void onAdFailedToLoad(int errorCode) {
                Analytics.Companion.logCustomEventDefault(Analytics.Companion, "loadNativeAdFail", null, null, 0, 14);
                SingleEmitter<UnifiedNativeAd> emitter = this.emitter;
                Intrinsics.checkExpressionValueIsNotNull(emitter, "emitter");
                // After disposal RxJava would route an onError call to its global error handler,
                // so the error is sent only while the subscriber is still there.
                if (!emitter.isDisposed()) {
                    this.emitter.onError(new Exception());
                }
            }

            @Override // com.google.android.gms.ads.AdListener
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        }

        /**
         * Completes the Single with the loaded ad unless the subscriber has already disposed.
         */
        public static final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            public final SingleEmitter<UnifiedNativeAd> emitter;

            public NativeAdLoadedListener(SingleEmitter<UnifiedNativeAd> emitter) {
                this.emitter = emitter;
            }

            @Override // com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
            public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                SingleEmitter<UnifiedNativeAd> emitter = this.emitter;
                Intrinsics.checkExpressionValueIsNotNull(emitter, "emitter");
                if (!emitter.isDisposed()) {
                    this.emitter.onSuccess(unifiedNativeAd);
                }
            }
        }

        public NativeAdLoader(AdPlacement adPlacement) {
            this.placement = adPlacement;
        }

        @Override // io.reactivex.SingleOnSubscribe
        public final void subscribe(SingleEmitter<UnifiedNativeAd> emitter) {
            String adUnitId;
            // Ordinal 0 is HOME and 2 is DETAIL; any other ordinal, which is LIST, uses the search
            // unit.
            int ordinal = this.placement.ordinal();
            if (ordinal == 0) {
                adUnitId = AdManager.nativeAdUnitId;
            } else if (ordinal != 2) {
                adUnitId = AdManager.searchNativeAdUnitId;
            } else {
                adUnitId = AdManager.detailNativeAdUnitId;
            }
            AdLoader.Builder builder = new AdLoader.Builder(App.getInstance(), adUnitId);
            // Native video ads start muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.forUnifiedNativeAd(new NativeAdLoadedListener(emitter)).withNativeAdOptions(nativeAdOptions);
            AdLoader adLoader = builder.withAdListener(new NativeAdListener(emitter)).build();
            Analytics.Companion.logCustomEventDefault(Analytics.Companion, "loadNativeAd", null, null, 0, 14);
            adLoader.loadAd(AdManager.INSTANCE.buildAdRequest());
        }
    }

    /**
     * Posted by RewardedLoadCallback after a failed load. It runs on the main thread and calls
     * loadRewarded, which does nothing if a rewarded ad already exists.
     */
    public static final class RetryLoadRunnable implements Runnable {
        public static final RetryLoadRunnable INSTANCE = new RetryLoadRunnable();

        @Override // java.lang.Runnable
        public final void run() {
            AdManager.INSTANCE.loadRewarded();
        }
    }

    static {
        // Every id is read from App's resources when this class first initializes, so
        // App.getInstance() must already return a context at that point.
        String nativeId = App.getInstance().getString(R.string.admod_ad_native_id);
        Intrinsics.checkExpressionValueIsNotNull(nativeId, "App.instance.getString(R…tring.admod_ad_native_id)");
        nativeAdUnitId = nativeId;
        String detailNativeId = App.getInstance().getString(R.string.admod_ad_detail_native_id);
        Intrinsics.checkExpressionValueIsNotNull(detailNativeId, "App.instance.getString(R…dmod_ad_detail_native_id)");
        detailNativeAdUnitId = detailNativeId;
        String searchNativeId = App.getInstance().getString(R.string.admod_ad_native_search_id);
        Intrinsics.checkExpressionValueIsNotNull(searchNativeId, "App.instance.getString(R…dmod_ad_native_search_id)");
        searchNativeAdUnitId = searchNativeId;
        // The banner id is read and checked but kept in no field.
        String bannerId = App.getInstance().getString(R.string.admod_ad_banner_unit_id);
        Intrinsics.checkExpressionValueIsNotNull(bannerId, "App.instance.getString(R….admod_ad_banner_unit_id)");
        String interstitialId = App.getInstance().getString(R.string.admod_ad_inter_unit_id);
        Intrinsics.checkExpressionValueIsNotNull(interstitialId, "App.instance.getString(R…g.admod_ad_inter_unit_id)");
        interstitialUnitId = interstitialId;
        String rewardedId = App.getInstance().getString(R.string.admod_rewarded_id);
        Intrinsics.checkExpressionValueIsNotNull(rewardedId, "App.instance.getString(R.string.admod_rewarded_id)");
        rewardedUnitId = rewardedId;
        String openAdId = App.getInstance().getString(R.string.admod_open_ads);
        Intrinsics.checkExpressionValueIsNotNull(openAdId, "App.instance.getString(R.string.admod_open_ads)");
        openAdUnitId = openAdId;
    }

    /**
     * Passes max_ad_content_rating as an AdMob network extra. With the server active, an empty
     * configured rating adds no key at all, so the request carries an empty extras bundle.
     */
    public final AdRequest buildAdRequest() {
        Bundle bundle = new Bundle();
        String maxAdContentRating = AdConfig.remoteConfig.getMaxAdContentRating();
        if (!AdConfig.remoteConfig.isActiveServer()) {
            // Without the server, fall back to a "PG" rating
            String rating = maxAdContentRating.length() == 0 ? "PG" : maxAdContentRating;
            bundle.putString("max_ad_content_rating", rating);
        } else if (maxAdContentRating.length() > 0) {
            bundle.putString("max_ad_content_rating", maxAdContentRating);
        }
        // The bundle is registered under AdMobAdapter so that AdMob reads it as its network
        // extras.
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        Intrinsics.checkExpressionValueIsNotNull(request, "AdRequest.Builder()\n    …\n                .build()");
        return request;
    }

    /**
     * Does nothing when remote config disables interstitials. Otherwise it creates the
     * InterstitialAd once with an InterstitialListener, then requests an ad only if none is
     * loading or already loaded, so repeated calls don't stack requests.
     */
    public final void loadInterstitial() {
        if (!AdConfig.remoteConfig.getSupportInter()) {
            return;
        }
        // Any exception from creating or loading the ad is caught and ignored, so callers get no
        // signal that it failed.
        try {
            if (interstitialAd == null) {
                InterstitialAd interstitialAd2 = new InterstitialAd(App.getInstance());
                interstitialAd2.setAdUnitId(interstitialUnitId);
                interstitialAd2.setAdListener(new InterstitialListener());
                interstitialAd = interstitialAd2;
            }
            InterstitialAd interstitialAd3 = interstitialAd;
            if (interstitialAd3 != null) {
                if (!interstitialAd3.isLoading()) {
                    InterstitialAd interstitialAd4 = interstitialAd;
                    if (interstitialAd4 != null) {
                        if (!interstitialAd4.isLoaded()) {
                            Analytics.Companion.logCustomEventDefault(Analytics.Companion, "loadInterstitialAd", null, null, 0, 14);
                            InterstitialAd interstitialAd5 = interstitialAd;
                            if (interstitialAd5 != null) {
                                interstitialAd5.loadAd(buildAdRequest());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                throw null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cold Single: nothing loads until subscribe, and each subscription loads a fresh ad. The
     * AdLoader is built on an io thread and the result is delivered on the main thread.
     */
    public static Single<UnifiedNativeAd> loadNativeAds(AdPlacement adPlacement) {
        Single<UnifiedNativeAd> single = Single.create(new NativeAdLoader(adPlacement)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create<UnifiedNat…scribeOn(Schedulers.io())");
        return single;
    }

    /**
     * force shows past both the server check and the cooldown, but the ad must still be
     * loaded. tag becomes currentTag and must be non-null.
     */
    public final boolean showInterstitial(boolean force, String tag) {
        long waitSeconds;
        if (tag == null) {
            Intrinsics.checkNotNullParameter(null, "tag");
            throw null;
        }
        // Without force, an inactive server blocks showing entirely.
        if (AdConfig.remoteConfig.isActiveServer() || force) {
            // A configured wait of 0 means a default of 60 s. For example, 60 gives waitMillis
            // 60000, so an ad closed 45 s ago (elapsed 45000) is still cooling down, while one
            // closed 61 s ago is not.
            if (AdConfig.remoteConfig.getWaitingShowInter() == 0) {
                waitSeconds = 60;
            } else {
                waitSeconds = AdConfig.remoteConfig.getWaitingShowInter();
            }
            long waitMillis = waitSeconds * 1000L;
            boolean waitOver = false;
            // A negative configured value makes waitMillis negative, so only force can show an ad.
            if (waitMillis >= 0) {
                long elapsed = System.currentTimeMillis() - lastInterstitialShown;
                // elapsed <= 0 happens when the clock is at or before lastInterstitialShown; that
                // case counts as the wait being over.
                if (elapsed > waitMillis || elapsed <= 0) {
                    waitOver = true;
                }
            }
            if (waitOver || force) {
                InterstitialAd interstitialAd2 = interstitialAd;
                // Returns false when no ad exists or it is not loaded yet; nothing here starts a
                // load.
                if (interstitialAd2 != null) {
                    if (interstitialAd2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                        throw null;
                    } else if (interstitialAd2.isLoaded()) {
                        InterstitialAd interstitialAd3 = interstitialAd;
                        if (interstitialAd3 != null) {
                            interstitialAd3.show();
                            // The tag is stored so the close callback, which fires later, posts it
                            // with its event.
                            currentTag = tag;
                            Analytics.Companion.logCustomEventDefault(Analytics.Companion, "showInterstitialAd", null, null, 0, 14);
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                        throw null;
                    }
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Shows the held rewarded ad if it is loaded, records str as currentTag, then clears the field
     * and starts loading the next one at once, so each RewardedAd is shown only once. Returns
     * false and logs when nothing is loaded.
     */
    public final boolean showRewarded(Activity activity, String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(null, "tag");
            throw null;
        }
        RewardedAd rewardedAd2 = rewardedAd;
        if (rewardedAd2 != null && rewardedAd2.isLoaded()) {
            RewardedAd rewardedAd3 = rewardedAd;
            if (rewardedAd3 != null) {
                rewardedAd3.show(activity, new RewardedCallback());
                currentTag = str;
                // Clearing comes first because loadRewarded returns early while rewardedAd is
                // non-null.
                rewardedAd = null;
                loadRewarded();
                return true;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Analytics.Companion.logCustomEventDefault(Analytics.Companion, "RewardedAdFailedToShow2", null, null, 0, 14);
        return false;
    }

    /**
     * Drops the ads held in memory when the main screen closes, with their pending reloads; the
     * next start loads new ones.
     */
    public final void clearMemoryAd() {
        // destroy() releases each native ad before the list is emptied.
        for (UnifiedNativeAd ad : nativeAds) {
            ad.destroy();
        }
        nativeAds.clear();
        // Pending reload runnables are removed so they don't recreate the ads that are about to be
        // nulled.
        mainHandler.removeCallbacks(retryRunnable);
        mainHandler.removeCallbacks(InterstitialListener.ReloadRunnable.INSTANCE);
        interstitialAd = null;
        rewardedAd = null;
    }

    /**
     * Allows one rewarded load at a time and returns while an ad is loading or loaded. The new ad
     * is stored right after loadAd, and RewardedLoadCallback clears it on failure so a retry can
     * create another.
     */
    public final void loadRewarded() {
        if (rewardedAd != null) {
            return;
        }
        RewardedAd rewardedAd2 = new RewardedAd(App.getInstance(), rewardedUnitId);
        rewardedAd2.loadAd(INSTANCE.buildAdRequest(), new RewardedLoadCallback());
        rewardedAd = rewardedAd2;
    }

    /**
     * Turns rewarded ad events into AdModelBus posts of type 1 carrying currentTag: status 1 at
     * once when the reward is earned, and status 0 200 ms after close.
     */
    public static final class RewardedCallback extends RewardedAdCallback {
        @Override // com.google.android.gms.ads.rewarded.RewardedAdCallback
        public void onRewardedAdClosed() {
            EventBus eventBus = EventBus.INSTANCE;
            // Because of the 200 ms delay, a reward reported before the close, or up to 200 ms
            // after it, reaches subscribers first.
            EventBus.INSTANCE.post(new AdModelBus(1, 0, AdManager.currentTag), 200);
        }

        @Override // com.google.android.gms.ads.rewarded.RewardedAdCallback
        public void onRewardedAdFailedToShow(int adError) {
            Analytics.Companion.logCustomEventDefault(Analytics.Companion, "RewardedAdFailedToShow", null, null, 0, 14);
        }

        @Override // com.google.android.gms.ads.rewarded.RewardedAdCallback
        public void onRewardedAdOpened() {
            Analytics.Companion.logCustomEventDefault(Analytics.Companion, "RewardedAdOpened", null, null, 0, 14);
        }

        @Override // com.google.android.gms.ads.rewarded.RewardedAdCallback
        public void onUserEarnedReward(RewardItem rewardItem) {
            EventBus eventBus = EventBus.INSTANCE;
            EventBus.INSTANCE.post(new AdModelBus(1, 1, AdManager.currentTag), 0);
        }
    }

    /**
     * Schedules a retry after each failed rewarded load, with a wait that grows; a successful load
     * resets the wait.
     */
    public static final class RewardedLoadCallback extends RewardedAdLoadCallback {
        @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
        public void onRewardedAdFailedToLoad(int loadAdError) {
            Analytics.Companion.logCustomEventDefault(Analytics.Companion, "loadRewardedAdFail", null, null, 0, 14);
            AdManager adManager = AdManager.INSTANCE;
            // Each failure lengthens the wait before the next attempt
            AdManager.retryDelay += 1000;
            AdManager.rewardedAd = null;
            // Removing first keeps at most one retry pending even when failures overlap.
            AdManager.mainHandler.removeCallbacks(AdManager.retryRunnable);
            // The wait is 3000 ms plus retryDelay: 4000 ms after the first failure and 5000 ms
            // after the second.
            AdManager.mainHandler.postDelayed(AdManager.retryRunnable, 3000 + AdManager.retryDelay);
        }

        @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
        public void onRewardedAdLoaded() {
            AdManager adManager = AdManager.INSTANCE;
            // Cancels any retry still queued, since an ad is now loaded.
            AdManager.retryDelay = 0;
            AdManager.mainHandler.removeCallbacks(AdManager.retryRunnable);
        }
    }
}
