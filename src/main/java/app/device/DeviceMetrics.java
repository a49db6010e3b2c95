package app.device;

import android.net.ConnectivityManager;
import android.util.DisplayMetrics;

import i.a.j;
import i.a0.a;
import i.a0.c_2;
import i.z.c.i_2;
import i.z.c.l_2;
import i.z.c.t_2;

/**
 * Static device state. connectivityManager and displayMetrics must be assigned before their
 * getters run, and each getter throws if its field is unset, so none of them ever returns null.
 */
public final class DeviceMetrics {
    public static String cachedValue;
    public static ConnectivityManager connectivityManager;
    public static final DeviceMetrics instance = new DeviceMetrics();
    public static final c_2 statusBarSizeDelegate = new a<>();
    public static final j[] $$delegatedProperties = {t_2.b(new l_2(t_2.a(DeviceMetrics.class), "statusBarSize", "getStatusBarSize()I"))};
    public static DisplayMetrics displayMetrics;

    public final ConnectivityManager getConnectivityManager() {
        ConnectivityManager connectivityManager2 = connectivityManager;
        if (connectivityManager2 != null) {
            return connectivityManager2;
        }
        i_2.h("connectivityManager");
        throw null;
    }

    public final DisplayMetrics getDisplayMetrics() {
        DisplayMetrics displayMetrics2 = displayMetrics;
        if (displayMetrics2 != null) {
            return displayMetrics2;
        }
        i_2.h("displayMetrics");
        throw null;
    }

    /**
     * Width and height are the raw pixel values from displayMetrics.
     */
    public final int getDisplayWidth() {
        DisplayMetrics displayMetrics2 = displayMetrics;
        if (displayMetrics2 != null) {
            return displayMetrics2.widthPixels;
        }
        i_2.h("displayMetrics");
        throw null;
    }

    public final int getDisplayHeight() {
        DisplayMetrics displayMetrics2 = displayMetrics;
        if (displayMetrics2 != null) {
            return displayMetrics2.heightPixels;
        }
        i_2.h("displayMetrics");
        throw null;
    }

    public final int getStatusBarSize2() {
        // Reads through the delegate, keyed by the single "statusBarSize" entry of
        // $$delegatedProperties.
        return ((Number) statusBarSizeDelegate.b(this, $$delegatedProperties[0])).intValue();
    }
}
