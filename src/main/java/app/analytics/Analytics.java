/*
 * Sends analytics events to Firebase Analytics through one shared FirebaseAnalytics instance that
 * is set up lazily. Every logging path ends in Companion.logCustomEvent, which calls init first
 * and then packs the item id, item name, value and group id into a Bundle. Enum events are logged
 * under their constant name. The $default helpers and the static overloads fill omitted arguments
 * with null ids and a value of 1. Failures while logging or tracking screens are swallowed, so
 * callers only see an exception for a null event name, type or screen name.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;

import app.config.AppConfig;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dordario.girl.wallpapers.App;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

public final class Analytics {
    public static final Companion Companion = new Companion(null);
    public static final Analytics INSTANCE = new Analytics();
    /**
     * Empty until init copies AppConfig.groupId into it, and read each time an event Bundle is
     * built.
     */
    public String groupId = "";
    /**
     * Null until the first init call, and static, so every caller shares one instance.
     */
    public static FirebaseAnalytics firebaseAnalytics;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Runs before every log and screen call but only does work on the first one. The group id
         * is copied at the same moment, so a later change to AppConfig.groupId never reaches
         * events.
         */
        public final void init() {
            if (Analytics.firebaseAnalytics == null) {
                Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
                Analytics.INSTANCE.groupId = AppConfig.groupId;
            }
        }

        // Bits of mask tell which arguments fall back to their defaults
        public static void logEvent$default(Companion companion, AnalyticsEvent type, String itemId, String itemName, long value, int mask) {
            // Example: mask 12 (4|8) sets itemName to null and value to 1 but keeps itemId. Bit 1,
            // for type, has no default and is not checked.
            if ((mask & 2) != 0) {
                itemId = null;
            }
            if ((mask & 4) != 0) {
                itemName = null;
            }
            if ((mask & 8) != 0) {
                value = 1;
            }
            companion.logEvent(type, itemId, itemName, value);
        }

        /**
         * A null type throws before anything is logged. Otherwise the event is sent under
         * type.name(), so SetWallpaper is logged as "SetWallpaper".
         */
        public final void logEvent(AnalyticsEvent type, String itemId, String itemName, long value) {
            if (type == null) {
                Intrinsics.checkNotNullParameter(null, "type");
                throw null;
            }
            logCustomEvent(type.name(), itemId, itemName, value);
        }

        /**
         * Forwards its arguments, mask included, unchanged to logCustomEvent$default.
         */
        public static void logCustomEventDefault(Companion companion, String eventName, String itemId, String itemName, long value, int mask) {
            logCustomEvent$default(companion, eventName, itemId, itemName, value, mask);
        }

        public static void logCustomEvent$default(Companion companion, String eventName, String itemId, String itemName, long value, int mask) {
            // The same bits as logEvent$default.
            if ((mask & 2) != 0) {
                itemId = null;
            }
            if ((mask & 4) != 0) {
                itemName = null;
            }
            if ((mask & 8) != 0) {
                value = 1;
            }
            companion.logCustomEvent(eventName, itemId, itemName, value);
        }

        /**
         * A null event name throws. Any exception from init, from building the Bundle or from
         * Firebase is caught and dropped, so a failed event is silently lost.
         */
        public final void logCustomEvent(String eventName, String itemId, String itemName, long value) {
            if (eventName == null) {
                Intrinsics.checkNotNullParameter(null, "eventName");
                throw null;
            }
            try {
                init();
                // Built after init(), so every event carries the group id.
                Bundle bundle = BundleKt.bundleOf(new Pair("item_id", itemId), new Pair("item_name", itemName),
                        new Pair("value", Long.valueOf(value)), new Pair("group_id", Analytics.INSTANCE.groupId));
                // The null check skips logging if init left the static unset.
                FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, bundle);
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * A null screenName throws, and a null activity still runs init but logs nothing. The
         * third argument overrides the screen class with a label built from the activity's simple
         * class name, such as "From Activity MainActivity".
         */
        public final void trackScreen(Activity activity, String screenName) {
            if (screenName == null) {
                Intrinsics.checkNotNullParameter(null, "screenName");
                throw null;
            }
            try {
                init();
                if (activity != null) {
                    FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics
                                .setCurrentScreen(activity, screenName, "From Activity " + activity.getClass().getSimpleName());
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    // Kotlin callers' forms of the Companion's calls, with the Companion's defaults
    public static void logEvent(AnalyticsEvent type) { Companion.logEvent(type, null, null, 1); }
    public static void logEvent(AnalyticsEvent type, String itemId) { Companion.logEvent(type, itemId, null, 1); }
    public static void logEvent(AnalyticsEvent type, String itemId, String itemName) { Companion.logEvent(type, itemId, itemName, 1); }
    public static void logEvent(AnalyticsEvent type, String itemId, String itemName, long value) { Companion.logEvent(type, itemId, itemName, value); }
    /**
     * Custom events take any string as the Firebase event name and do not go through the enum.
     */
    public static void logCustomEvent(String eventName) { Companion.logCustomEvent(eventName, null, null, 1); }
    public static void logCustomEvent(String eventName, String itemId) { Companion.logCustomEvent(eventName, itemId, null, 1); }
    public static void trackScreen(Activity activity, String screenName) { Companion.trackScreen(activity, screenName); }
    /**
     * Alias of trackScreen with the same behaviour.
     */
    public static void logScreen(Activity activity, String screenName) { trackScreen(activity, screenName); }

    /**
     * logEvent sends these constant names as Firebase event names, so renaming a constant changes
     * the event that is recorded.
     */
    public enum AnalyticsEvent {
        OpenLeftMenu,
        Policy,
        ResetWallpaper,
        ShowDialogInviteRateStore,
        ShowDialogFeedback,
        JumpToRateStore,
        RequestFirebaseConfigFailed,
        LoadedConfigFailed,
        DeniedPermission,
        SetWallpaper,
        DownloadWallpaper,
        DownloadAndSettingWallpaper,
        WallDownWaitTime,
        TurnOnPlayList,
        SendEmail,
        EmptyDataInDetailScreen,
        OpenFileFromLocalStorage,
        OpenFromNotifyWeekend,
        OpenFromNotifyHashTags,
        OpenFromNotifyEvent,
        OpenFromNotifyHashTagsFail,
        GPlayMore,
        ShareWallpaper,
        FavoriteWallpaper,
        TopTrendSearch,
        ClickedInterstitialAd,
        FailViewModelFromActivity,
        FailViewModelFromFragment,
        CoupleWallpapers,
        PreviewWallpaper,
        SkipWatchingRewardAd,

        WatchedRewardAd,
        WatchedRewardAdOnDialogExplain,
        SkipWatchingRewardAdOnDialogExplain

    }

}
