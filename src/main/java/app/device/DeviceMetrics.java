/*
 * Holds shared device state in static fields: the connectivity manager, the display metrics and
 * the status bar height in pixels. init copies all three out of a Context, and later calls read
 * the same static fields, so every caller sees one shared state. The status bar height is stored
 * through a Kotlin notNull delegate, not a nullable field. Reading it before init throws
 * IllegalStateException instead of returning a default.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Static device state. connectivityManager and displayMetrics must be assigned before their
 * getters run, and each getter throws if its field is unset, so none of them ever returns null.
 * init(Context) fills them at the app's start.
 */
public final class DeviceMetrics {
    public static String cachedValue;
    public static ConnectivityManager connectivityManager;
    public static final DeviceMetrics instance = new DeviceMetrics();
    /**
     * Delegates.notNull starts empty and throws on any read before the first setValue, so 0 is
     * only ever returned when init stored 0.
     */
    public static final ReadWriteProperty<Object, Integer> statusBarSizeDelegate = Delegates.INSTANCE.notNull();
    /**
     * The single KProperty handed to the delegate on each get and set. Its name "statusBarSize" is
     * what appears in the delegate's error message.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(DeviceMetrics.class), "statusBarSize", "getStatusBarSize()I"))};
    public static DisplayMetrics displayMetrics;

    public final ConnectivityManager getConnectivityManager() {
        ConnectivityManager connectivityManager2 = connectivityManager;
        if (connectivityManager2 != null) {
            return connectivityManager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("connectivityManager");
        throw null;
    }

    public final DisplayMetrics getDisplayMetrics() {
        DisplayMetrics displayMetrics2 = displayMetrics;
        if (displayMetrics2 != null) {
            return displayMetrics2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("displayMetrics");
        throw null;
    }

    /**
     * Checks the field itself instead of calling getDisplayMetrics, with the same exception when
     * it is unset; the result is in physical pixels.
     */
    public final int getDisplayWidth() {
        DisplayMetrics displayMetrics2 = displayMetrics;
        if (displayMetrics2 != null) {
            return displayMetrics2.widthPixels;
        }
        Intrinsics.throwUninitializedPropertyAccessException("displayMetrics");
        throw null;
    }

    public final int getDisplayHeight() {
        DisplayMetrics displayMetrics2 = displayMetrics;
        if (displayMetrics2 != null) {
            return displayMetrics2.heightPixels;
        }
        Intrinsics.throwUninitializedPropertyAccessException("displayMetrics");
        throw null;
    }

    public static int getStatusBarSize() {
        // The delegate returns a boxed Integer, which is unboxed through Number.
        return ((Number) statusBarSizeDelegate.getValue(instance, $$delegatedProperties[0])).intValue();
    }

    /** Fills the state from the app's context; the app calls it once at start. */
    public static void init(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        displayMetrics = context.getResources().getDisplayMetrics();
        // getIdentifier returns 0 when the resource is not found, which is why the check below is
        // id > 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // With no status_bar_height dimen, id is 0 and the stored size is 0. Header math that adds
        // this value then simply gains nothing.
        statusBarSizeDelegate.setValue(instance, $$delegatedProperties[0], id > 0 ? context.getResources().getDimensionPixelSize(id) : 0);
    }
}
