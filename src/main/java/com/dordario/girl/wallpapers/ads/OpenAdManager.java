/*
 * Keeps one app-open ad for the whole process in static fields. loadAd requests an ad when none is
 * held or loading, and LoadCallback stores the result or just clears the loading flag. On the
 * process lifecycle's ON_START, onStart lays the ad over the activity last tracked by the activity
 * callbacks, or asks for a new load when it can't show one. currentActivity is set on start and
 * resume and dropped when that same activity is destroyed, so onStart only shows an ad while a
 * tracked activity is alive.
 */
package com.dordario.girl.wallpapers.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import c.a.a.a.ads.AdManager;
import c.a.a.a.ads.OpenAdCallback;

import com.dordario.girl.wallpapers.App;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdView;

/**
 * App-open ad: one is loaded with AdManager's unit id and shown when the app comes back to the
 * foreground. MainActivity registers it for the activity callbacks and the process lifecycle.
 */
public final class OpenAdManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * The one shared observer; all state is static, so every reference sees the same ad and flags.
     */
    public static final OpenAdManager INSTANCE = new OpenAdManager();
    public static AppOpenAd appOpenAd;
    public static boolean isShowingAd;
    public static boolean isLoadingAd;
    public static Activity currentActivity;
    public static AppOpenAdView adView;

    public static final class LoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
        @Override
        public void onAppOpenAdLoaded(AppOpenAd ad) {
            OpenAdManager.isLoadingAd = false;
            OpenAdManager.appOpenAd = ad;
        }

        @Override
        public void onAppOpenAdFailedToLoad(int errorCode) {
            // The flag is cleared on both outcomes so a later loadAd can request again; on failure
            // appOpenAd stays as it was.
            OpenAdManager.isLoadingAd = false;
        }
    }

    /**
     * Loads an ad unless one is held or loading. The view of an ad shown before leaves the screen
     * first.
     */
    public final void loadAd() {
        // Runs before the early return, so each call detaches the last shown view even when no new
        // load starts.
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
        if (appOpenAd != null || isLoadingAd) {
            return;
        }
        try {
            isLoadingAd = true;
            AppOpenAd.load(App.getInstance(), AdManager.openAdUnitId, AdManager.INSTANCE.buildAdRequest(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new LoadCallback());
        } catch (Exception e) {
            // A synchronous throw would otherwise leave isLoadingAd true and block every later
            // load.
            isLoadingAd = false;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // With no ad, an ad already showing or no live activity, nothing is shown and a load is
        // tried instead.
        if (isShowingAd || appOpenAd == null || currentActivity == null) {
            loadAd();
            return;
        }
        OpenAdCallback callback = new OpenAdCallback();
        adView = new AppOpenAdView(currentActivity);
        adView.setAppOpenAdPresentationCallback(callback);
        adView.setAppOpenAd(appOpenAd);
        // The view spans the whole content area above the activity's own views; the next loadAd
        // removes it from that parent.
        currentActivity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        callback.onAdShowedFullScreenContent();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the field, so destroying another activity keeps the
        // current reference.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
