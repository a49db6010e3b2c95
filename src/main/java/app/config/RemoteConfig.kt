/*
 * Exposes each remote value as a getter over AppConfig.commonInfo, evaluated on every call, so
 * nothing is cached and a newly loaded config applies at once. Each getter falls back to a fixed
 * default while no config or no such value is present. videoStorage and the notify url are read
 * from ApiEndpoints. The companion's three names all hold the same instance.
 */
package app.config

import com.dordario.girl.wallpapers.data.model.CommonInfo

/**
 * The remote values of the app: read from the "commonInfo" block of the server's config once it
 * is loaded (AppConfig.commonInfo), with these defaults before that.
 */
class RemoteConfig {
    /**
     * Read through on every access rather than copied, so there is no stale snapshot.
     */
    private val info: CommonInfo? get() = AppConfig.commonInfo

    fun isActiveServer(): Boolean = info?.activeServer ?: false
    val hashTagCouple: String get() = info?.hashTagCouple ?: ""
    /**
     * Zero or negative counts fall back to 3, as does a missing one.
     */
    val bestHashTagNum: Int get() = info?.bestHashTagNum?.takeIf { it > 0 } ?: 3
    /**
     * A non-empty path from the config is appended to baseUrl; otherwise the url built by refresh
     * is used.
     */
    fun getNotifyUrl(): String = info?.notifyUrl?.takeIf { it.isNotEmpty() }?.let { ApiConstants.ApiEndpoints.baseUrl + it }
        ?: ApiConstants.ApiEndpoints.notifyUrl
    val checkVideoStorage: String get() = info?.checkVideoStorage ?: ""
    /**
     * Comes from ApiEndpoints, which already applies the config's storage after a refresh.
     */
    val videoStorage: String get() = ApiConstants.ApiEndpoints.videoStorage
    val endpointMnt: String get() = info?.endpointMnt ?: ""
    val maxAdContentRating: String get() = info?.maxAdContentRating ?: "G"
    fun getSupportInter(): Boolean = info?.supportInter ?: false
    /** On until a loaded config says otherwise: the home grid's adapter is made (MainActivity.onCreate) before the config loads. */
    fun getSupportNative(): Boolean = info?.supportNative ?: true
    val waitingShowInter: Long get() = info?.waitingShowInter ?: 0L
    val nativeAdCount: Long get() = info?.nativeAdCount ?: 0L
    val nativeAdCountDetail: Long get() = info?.nativeAdCountDetail ?: 0L
    val numberOfAdImpressions: Int get() = info?.numberOfAdImpressions ?: 0
    val scenarioChangedWallpaper: String get() = info?.scenarioChangedWallpaper ?: "24,72,168;24,72"
    val scenarioNotify: String get() = info?.scenarioNotify ?: "0;0"
    val storageInterval: Long get() = info?.storageInterval ?: 0L
    val serverKey: String get() = info?.serverKey ?: ""
    val prefix: String get() = info?.prefix ?: ""

    companion object {
        /**
         * config and configData are the same object as current.
         */
        @JvmField val current = RemoteConfig()
        @JvmField val config = current
        @JvmField val configData = current
        const val defaultCountry = AdConfig.defaultCountry
        /** No ad-free build: the config is always loaded. */
        const val isAdFree = false
        val countryName: String get() = AdConfig.country
    }
}
