/*
 * Builds every server url from one base url, taken from the "wallpapers.server.url" system
 * property, or from a default when that property is unset. ApiEndpoints builds its url fields on
 * first use and rebuilds them in refresh. init fills in the device values, and readSavedFlag
 * adopts a stored config. The url builders append the device id, URL-encoded gender and the appKey
 * token to each request. The format strings use positional arguments, so their argument order can
 * differ from the order of the query parameters; categoryQueryFormat uses %1$s for both the app
 * and the token.
 */
package app.config

import android.content.Context
import app.config.device.DeviceIdProvider
import app.data.prefs.AppSettings
import java.net.URLEncoder

/**
 * The server's urls. The base url is a setting, not an address in the code: the system property
 * "wallpapers.server.url" (for example http://127.0.0.1:8080/), which the start command and the
 * tests set to the stand-in server; [ApiEndpoints.refresh] reads it again.
 */
class ApiConstants {
    companion object {
        /** Prepares the endpoints for a worker that runs without the app's config load. */
        @JvmStatic
        fun ensureAuthorized(settings: AppSettings) = ApiEndpoints.init(settings)
    }

    /**
     * One shared set of urls held in plain mutable fields; refresh overwrites them, so readers
     * always see the latest build.
     */
    object ApiEndpoints {
        const val SERVER_URL_PROPERTY = "wallpapers.server.url"
        const val appId = "girlwallpapers"
        /**
         * Sent as the token parameter by every url builder below.
         */
        const val appKey = "gw-token"
        const val appCode = "gw"
        const val clientType = "android"
        const val notifyKey = "gw-notify"
        // %1$s category, %2$s token, %3$d offset, %4$d limit, %5$s platform, %6$s sex, %7$s device id
        const val pathFormat = "wallpaper/restcache/wallpapers?category=%1\$s&offset=%3\$d&limit=%4\$d&platform=%5\$s&mobileid=%7\$s&sex=%6\$s&token=%2\$s"
        // %1$s app, %2$s offset, %3$s limit, %4$s language, %5$s sex, %6$s device id
        const val categoryQueryFormat = "rest/categories?app=%1\$s&offset=%2\$s&limit=%3\$s&lang=%4\$s&mobileid=%6\$s&sex=%5\$s&token=%1\$s"
        // %1$s hashtags, %2$s client, %3$s page, %4$s version, %5$s sex, %6$s language
        const val imagesPathFormat = "rest/serverinfo?hashtags=%1\$s&client=%2\$s&page=%3\$s&version=%4\$s&lang=%6\$s&sex=%5\$s"
        // subject, details, e-mail, app id, app version, device id
        const val requestFormat = "rest/request?subject=%s&details=%s&email=%s&app=%s&version=%s&mobileid=%s"
        // feedback text, package, app id, device id
        const val format = "rest/feedback?body=%s&package=%s&app=%s&mobileid=%s"
        // wallpaper id, action, kind, platform, version, sex, device info
        const val reportUrlFormat = "?id=%s&action=%s&kind=%s&platform=%s&version=%s&sex=%s&device=%s"
        // language, device info
        const val storageUrlFormat = "rest/storage?lang=%s&device=%s"

        /**
         * Empty only until the init block runs refresh; every builder below starts from it.
         */
        @JvmField var baseUrl = ""
        @JvmField var restFallbackUrl = ""
        @JvmField var restCacheFallbackUrl = ""
        @JvmField var configUrl = ""
        @JvmField var originUrl = ""
        @JvmField var countryUrl = ""
        @JvmField var listUrl = ""
        @JvmField var moreAppsUrl = ""
        @JvmField var notifyUrl = ""
        @JvmField var imageReportUrl = ""
        @JvmField var videoReportUrl = ""
        @JvmField var imageThumbBaseUrl = ""
        @JvmField var videoThumbBaseUrl = ""
        @JvmField var videoBaseUrl = ""
        @JvmField var customImageBaseUrl: String? = null
        @JvmField var fullStorage = ""
        @JvmField var storageOrigin = ""
        @JvmField var videoStorage = ""
        @JvmField var lang = ""
        @JvmField var language: String? = null

        /**
         * Runs on first use of ApiEndpoints, so the urls are built before any field is read.
         */
        init {
            refresh()
        }

        /** The server's base url from the setting, ending in "/". */
        @JvmStatic
        fun serverUrl(): String {
            // Read on every call, so a property set later is picked up by the next refresh; when
            // the property is unset, a built-in default is used.
            val url = System.getProperty(SERVER_URL_PROPERTY) ?: "http://localhost:8080/"
            // Example: a url with no trailing slash gets one, so base + "config" cannot fuse host
            // and path.
            return if (url.endsWith("/")) url else "$url/"
        }

        /** Builds every url again from the server setting and the loaded config. */
        fun refresh() {
            val server = serverUrl()
            baseUrl = server
            restFallbackUrl = server + "fallback/rest/"
            restCacheFallbackUrl = server + "fallback/restcache/"
            configUrl = server + "config"
            originUrl = server + "configstorage/us-west-2/config"
            countryUrl = server + "country"
            listUrl = server + "rest/list"
            moreAppsUrl = server + "rest/moreapps?app=" + appId
            // The three %s are filled in order with the device id, the package name and the key.
            notifyUrl = server + "rest/notify?mobileid=%s&package=%s&key=%s"
            imageReportUrl = server + "rest/report"
            // Images and videos report to the same path.
            videoReportUrl = server + "rest/report"
            imageThumbBaseUrl = server + "wallstorage/"
            videoThumbBaseUrl = server + "videowalls/"
            videoBaseUrl = server + "videowalls/"
            // Depends on the loaded config, so refresh has to run again after commonInfo is set
            // for the config's storage to take effect; an empty or missing value falls back to
            // videoBaseUrl.
            val storage = AppConfig.commonInfo?.videoStorage
            videoStorage = if (storage.isNullOrEmpty()) videoBaseUrl else storage
        }

        /** Fills the device values a worker's urls need. */
        fun init(settings: AppSettings) {
            // Gives a worker started outside the app the settings that AppConfig.settings readers
            // need.
            AppConfig.settings = settings
            // Device id and package are filled only when AppConfig.context is already known.
            AppConfig.context?.let {
                AdConfig.deviceId = DeviceIdProvider.getDeviceId(it)
                AdConfig.packageName = it.packageName
            }
            // Rebuilds only when the server setting has changed since the last build, so repeated
            // calls cost little.
            if (baseUrl != serverUrl()) refresh()
        }

        /** True when a config was stored by an earlier start (it then counts as loaded). */
        fun readSavedFlag(settings: AppSettings): Boolean {
            val info = settings.getConfig()?.getCommonInfo() ?: return false
            // An already set commonInfo is kept; the stored one fills it only when it is empty.
            if (AppConfig.commonInfo == null) AppConfig.commonInfo = info
            return true
        }

        fun defaultImageBaseUrl(): String = baseUrl + "wallstorage/"

        fun getImageHost(): String = defaultImageBaseUrl()

        /**
         * Example: lang "en_US" gives "en"; when lang is empty, the device language is used.
         */
        fun getLanguageCode(): String = if (lang.isNotEmpty()) lang.substring(0, 2) else AdConfig.getLanguage(AppConfig.context)

        val platform: String get() = clientType

        fun getVersion(): String = getVersionName()

        fun getPackageName(): String = AppConfig.context?.packageName ?: ""

        /**
         * Falls back to "1.0" when there is no context, the lookup throws, or the version name is
         * null.
         */
        fun getVersionName(): String = AppConfig.context?.let {
            try {
                it.packageManager.getPackageInfo(it.packageName, 0).versionName
            } catch (e: Exception) {
                null
            }
        } ?: "1.0"

        fun getAppVersion(): String = getVersionName()

        /**
         * Empty while AppConfig.context is not yet set.
         */
        private fun device(): String = AppConfig.context?.let { DeviceIdProvider.getDeviceId(it) } ?: ""

        /**
         * Null becomes an empty value; form encoding turns spaces into "+".
         */
        private fun enc(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")

        /** A page of video wallpapers; [cat] names the screen that asks, [tag] filters by hashtag. */
        @JvmStatic
        fun buildUrl(endpoints: ApiEndpoints, page: String, gender: String?, cat: String?, tag: String?, mask: Int): String =
            endpoints.baseUrl + "rest/wallpapers?kind=video&type=" + enc(if (mask and 4 != 0 || cat == null) "home" else cat) +
                (if (mask and 8 != 0 || tag.isNullOrEmpty()) "" else "&hashtag=" + enc(tag)) +
                "&page=" + page + "&mobileid=" + device() + "&sex=" + enc(gender) + "&token=" + appKey

        /** A page of wallpapers with a hashtag. */
        @JvmOverloads
        fun buildWallpaperUrl(tag: String?, gender: String?, page: Int, isVideo: Boolean = false, withCache: Boolean = false): String =
            (if (withCache) baseUrl + "wallpaper/restcache/" else baseUrl + "rest/") + "wallpapers?hashtag=" + enc(tag) +
                (if (isVideo) "" else "&kind=image") + "&page=" + page + "&mobileid=" + device() + "&sex=" + enc(gender) + "&token=" + appKey

        /** A page of the wallpapers for a gender, newest first. */
        fun genderUrl(gender: String?): String =
            baseUrl + "wallpaper/restcache/wallpapers?page=1&mobileid=" + device() + "&sex=" + enc(gender) + "&token=" + appKey

        /** The top downloads: the most downloaded wallpapers first. */
        fun tagsUrl(gender: String?): String =
            baseUrl + "rest/wallpapers?sort=downloads&page=1&mobileid=" + device() + "&sex=" + enc(gender) + "&token=" + appKey

        /** The search screen's chips: the trending hashtags, and the popular ones whose first carries the keywords. */
        const val trendingTagsPath = "rest/hashtags?q=&page=1"
        const val popularTagsPath = "rest/hashtags?q=&page=1&popular=1"

        /**
         * path must already contain a "?", as both chip paths do, because the device, gender and
         * token are joined with "&".
         */
        fun buildPath(path: String, gender: String?): String =
            baseUrl + path + "&mobileid=" + device() + "&sex=" + enc(gender) + "&token=" + appKey

        /** A page of wallpapers whose name or hashtag holds the query. */
        fun searchUrl(query: String?, gender: String?, page: Int): String =
            baseUrl + "rest/wallpapers?search=" + enc(query) + "&page=" + page + "&mobileid=" + device() + "&sex=" + enc(gender) + "&token=" + appKey

        /** Hashtag suggestions for the typed text. */
        fun suggestionsUrl(query: String?, gender: String?, page: Int, withKeywords: Boolean): String =
            baseUrl + "rest/hashtags?q=" + enc(query) + "&keywords=" + withKeywords + "&page=" + page +
                "&mobileid=" + device() + "&sex=" + enc(gender) + "&token=" + appKey
    }
}
