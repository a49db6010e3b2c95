/*
 * Static holder for the ad, country and device values. The ad values are read live from the shared
 * RemoteConfig instance, and the country, device id and package are plain mutable fields that
 * other code fills in. The nested AppConfig class only forwards device id lookups to
 * DeviceIdProvider.
 */
package app.config

import android.content.Context
import java.util.Locale

/**
 * The ad, country and device values the screens read. The ad values come from the server's
 * config through [RemoteConfig].
 */
class AdConfig {
    /** Gives the device id, as the old companion accessor did. */
    class AppConfig {
        fun getDeviceId(context: Context): String = app.config.device.DeviceIdProvider.getDeviceId(context)
    }

    companion object {
        const val defaultCountry = "VN"
        const val defaultCountryCode = "VN"
        const val defaultEndpointMnt = ""

        /**
         * DeviceIdProvider and appConfig are the same AppConfig instance under two names.
         */
        @JvmField val DeviceIdProvider = AppConfig()
        @JvmField val appConfig = DeviceIdProvider
        /**
         * All three names refer to the one RemoteConfig.current instance, so values read through
         * any of them agree.
         */
        @JvmField val remoteConfig: app.config.RemoteConfig = app.config.RemoteConfig.current
        @JvmField val config: app.config.RemoteConfig = app.config.RemoteConfig.current
        @JvmField val RemoteConfig: app.config.RemoteConfig = app.config.RemoteConfig.current

        /** Server clock minus the device clock in ms; 0 = not measured yet, 1 = in step. */
        @JvmField var serverTimeOffset = 0L
        /** The country the app shows, set by [app.config.AppConfig.Companion.setCountry]. */
        @JvmField var country = defaultCountry
        /**
         * Filled by ApiEndpoints.init when a context is known; empty before that.
         */
        @JvmField var deviceId = ""
        @JvmField var packageName = ""

        /**
         * Returns country itself; no separate code is kept.
         */
        val countryCode: String get() = country
        val mobileId: String get() = deviceId
        /**
         * Each getter reads the config anew, so it follows the loaded config without caching.
         */
        val supportNative: Boolean get() = remoteConfig.getSupportNative()
        val numberOfAdImpressions: Int get() = remoteConfig.numberOfAdImpressions
        val nativeAdCount: Long get() = remoteConfig.nativeAdCount
        val serverKey: String get() = remoteConfig.serverKey
        val prefix: String get() = remoteConfig.prefix

        /** The device's language code, e.g. "en". */
        fun getLanguage(context: Context?): String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    }
}
