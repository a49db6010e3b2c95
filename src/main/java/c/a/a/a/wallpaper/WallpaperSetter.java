/*
 * Applies bitmaps as the home, lock or both-screen wallpaper through WallpaperManager, restores
 * the default wallpaper, and reports whether this app's live wallpaper can be used. setWallpaper
 * picks a WallpaperManager call by target and Android version, and maps IOException to a
 * Crashlytics report and a false result. Live wallpaper support is worked out once per process by
 * a lazy check.
 */
package c.a.a.a.wallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.services.wallpaper.LiveWallpaper;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.util.List;

public final class WallpaperSetter {
    public static final WallpaperSetter INSTANCE = new WallpaperSetter();
    // Build versions on which live wallpapers are treated as unsupported
    public static final List<String> oemBlacklist = kotlin.collections.CollectionsKt.listOf("V10.2.2.0.MALMIXM");

    public static final Lazy liveWallpaperSupported = kotlin.LazyKt.lazy(LiveWallpaperSupportCheck.INSTANCE);

    public enum WallpaperTarget {
        HOME,
        LOCK,
        BOTH;

        public static final Companion Companion = new Companion(null);

        public static final class Companion {
            public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            }
        }
    }

    /**
     * Returns true only when three things hold: an activity resolves ACTION_CHANGE_LIVE_WALLPAPER,
     * the system lists FEATURE_LIVE_WALLPAPER, and Build.VERSION.INCREMENTAL is not in
     * oemBlacklist. If the intent does not resolve, the feature list is never scanned.
     */
    public static final class LiveWallpaperSupportCheck extends Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {
        public static final LiveWallpaperSupportCheck INSTANCE = new LiveWallpaperSupportCheck();

        public LiveWallpaperSupportCheck() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Boolean invoke() {
            PackageManager packageManager = App.getInstance().getPackageManager();
            Intrinsics.checkExpressionValueIsNotNull(packageManager, "packageManager");
            FeatureInfo[] systemAvailableFeatures = packageManager.getSystemAvailableFeatures();
            Intrinsics.checkExpressionValueIsNotNull(systemAvailableFeatures, "packageManager.systemAvailableFeatures");
            Context context = App.getInstance();
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, LiveWallpaper.class));
            ComponentName resolveActivity = intent.resolveActivity(context.getPackageManager());
            if (resolveActivity != null) {
                for (FeatureInfo featureInfo : systemAvailableFeatures) {
                    if (Intrinsics.areEqual(PackageManager.FEATURE_LIVE_WALLPAPER, featureInfo.name)) {
                        if (!WallpaperSetter.oemBlacklist.contains(Build.VERSION.INCREMENTAL)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Returns false only when WallpaperManager throws IOException, which is first handed to
     * Crashlytics. A null bitmap or target never returns normally.
     */
    public final boolean setWallpaper(Bitmap bitmap, WallpaperTarget wallpaperTarget) {
        if (bitmap == null) {
            Intrinsics.checkNotNullParameter(null, "bitmap");
            throw null;
        } else if (wallpaperTarget == null) {
            Intrinsics.checkNotNullParameter(null, "type");
            throw null;
        } else {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(App.getInstance());
            try {
                int ordinal = wallpaperTarget.ordinal();
                // Ordinal 0 is HOME, 1 is LOCK and 2 is BOTH.
                if (ordinal == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // A null crop hint uses the whole bitmap, false disables backup, and
                        // FLAG_SYSTEM is the home screen only.
                        wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    } else {
                        // Before API 24 there is a single system wallpaper, so the plain call sets
                        // it.
                        wallpaperManager.setBitmap(bitmap);
                    }
                    return true;
                } else if (ordinal != 1) {
                    // BOTH uses the plain setBitmap, which on API 24 and later applies to the home
                    // and lock screens together.
                    wallpaperManager.setBitmap(bitmap);
                    return true;
                } else {
                    // The lock screen can only be set separately from API 24 on
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    }
                    // Below API 24 nothing is set for LOCK, yet true is still returned.
                    return true;
                }
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                return false;
            }
        }
    }

    /**
     * Puts the system's default wallpaper back on both screens (the drawer's reset); false when
     * WallpaperManager throws IOException.
     */
    public final boolean clearWallpaper() {
        try {
            WallpaperManager.getInstance(App.getInstance()).clear();
            return true;
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    /**
     * The first call runs LiveWallpaperSupportCheck, which queries PackageManager; later calls
     * return the cached result.
     */
    public final boolean isLiveWallpaperSupported() {
        return ((Boolean) liveWallpaperSupported.getValue()).booleanValue();
    }
}
