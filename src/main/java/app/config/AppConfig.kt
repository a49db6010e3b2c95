/*
 * Static holder for process-wide state: the config load sets commonInfo and the flags, and attach
 * stores the settings and application context that ApiEndpoints and Defaults read. The
 * RemoteConfig fields are aliases of the one shared instance. setCountry writes through to
 * AdConfig.country.
 */
package app.config

import android.content.Context
import android.os.Build
import app.data.prefs.AppSettings
import com.dordario.girl.wallpapers.data.model.CommonInfo
import java.util.Locale

/**
 * The app's state as the config load leaves it: the loaded common info, languages, the running
 * flag, and the settings and context the app's settings object registers.
 */
class AppConfig {
    companion object {
        const val appName = "Girl Wallpapers"
        const val defaultLanguage = "en_US"
        const val groupId = "girlwallpapers"

        @JvmField val languages = listOf("en_US", "vi_VN", "es_ES", "pt_BR", "fr_FR", "de_DE", "ja_JP", "ko_KR")
        /**
         * Set by the config load or by ApiEndpoints.readSavedFlag; RemoteConfig reads it on every
         * access, so its values change as soon as this is set.
         */
        @JvmField var commonInfo: CommonInfo? = null
        @JvmField var configLoaded = false
        @JvmField var isRunning = false
        @JvmField var context: Context? = null
        /** The language the screens were built in; MainActivity rebuilds them when the device's changes. */
        @JvmField var language: String? = Locale.getDefault().language.lowercase(Locale.ENGLISH)
        @JvmField val remoteConfig: RemoteConfig = RemoteConfig.current
        @JvmField val config: RemoteConfig = RemoteConfig.current

        /**
         * Reading it from Kotlin before attach throws the uninitialized-property error.
         */
        @JvmStatic lateinit var settings: AppSettings

        /** Called by the settings object when the app builds it. */
        fun attach(settings: AppSettings, context: Context) {
            this.settings = settings
            // Keeps the application context, so the static field does not hold an activity; the
            // given context is used only when that is null.
            this.context = context.applicationContext ?: context
        }

        fun setCountry(country: String) {
            AdConfig.country = country
        }

        /**
         * Manufacturer and model joined by "_".
         */
        fun getDeviceInfo(context: Context?): String = Build.MANUFACTURER + "_" + Build.MODEL
    }
}
