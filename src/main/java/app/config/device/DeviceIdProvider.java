/*
 * Reads the ANDROID_ID secure setting through the context's content resolver as the device id.
 */
package app.config.device;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id sent to the server: the ANDROID_ID of this device and app signer.
 */
public final class DeviceIdProvider {
    private DeviceIdProvider() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing value becomes "unknown", so callers never get null.
        return id != null ? id : "unknown";
    }

    /**
     * Same as getDeviceId.
     */
    public static String get(Context context) {
        return getDeviceId(context);
    }
}
