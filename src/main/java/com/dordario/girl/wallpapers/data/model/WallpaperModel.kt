/*
 * Wallpaper record that Gson serializes, that Android parcels, and that derives the URLs used to
 * show it. Fields with @SerializedName are persisted. @Transient fields hold lazily computed
 * values: video detection, thumbnail paths, fallback urls and the local-content check. Each is
 * filled on its first successful read and then reused, so changing url afterwards does not refresh
 * it. toUrl picks a base from ApiEndpoints by the video and custom-base flags and appends a
 * thumbnail path or the raw url. invert builds a mirrored copy whose id gets an "r_" prefix, which
 * realId removes.
 */
package com.dordario.girl.wallpapers.data.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import app.storage.VideoFileStore
import app.config.ApiConstants.ApiEndpoints

/**
 * Parcelable model for wallpapers
 * */
class WallpaperModel() : Parcelable {
    @SerializedName("isPlaylist")
    var isPlaylist: Boolean = false

    @SerializedName("isFavorite")
    var isFavorite: Boolean = false

    @SerializedName("playlistCachePath")
    var playlistCachePath: String? = null

    @SerializedName("hasDownloaded")
    var hasDownloaded: Boolean = false

    @SerializedName("id")
    var id: String = ""

    var isLoaded: Boolean = false

    @SerializedName("name")
    var name: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("hashTag")
    var hashTag: String? = null

    @SerializedName("categories")
    var categories: String? = null

    @SerializedName("imgSize")
    var imgSize: String? = null

    @SerializedName("count")
    var count: String? = null

    @SerializedName("lang")
    var lang: String? = null

    @SerializedName("hasShared")
    var hasShared: Boolean = false

    @SerializedName("hasShownRewardAd")
    var hasShownRewardAd = false

    @Transient
    var pathCache: String? = null

    /** Image urls and crop resolved by WallpaperUrlLoader (not stored). */
    @Transient
    var imgUrl: String? = null

    @Transient
    var previewUrl: String? = null

    @Transient
    var cropI: String? = null

    @Transient
    var pathCacheFull: String? = null


    @Transient
    var pathCacheVideo: String? = null

    @Transient
    var pathCacheFullVideo: String? = null

    @SerializedName("lastUpdated")
    var lastUpdated: Long = 0


    /**
     * Null means not yet computed. Gson skips it because it is transient, so a deserialized model
     * recomputes it from url.
     */
    @Transient
    var isVideoInternal: Boolean? = null
    /**
     * True when url ends in ".mp4" or contains "video". For example, "a/b.mp4" gives true and
     * "img/x.jpg" gives false. While url is null the cache stays null, so the getter returns false
     * and tries again on the next read.
     */
    val isVideo: Boolean
        get() {
            if (isVideoInternal == null) {
                isVideoInternal = url?.endsWith(".mp4")
                    ?.or(url?.contains("video") == true)
            }
            return isVideoInternal ?: false

        }

    // Full thumbnail url even for video
    @Transient
    var thumbUrl: String? = ""
        get() {
            if (url == null) return null
            // Computed only while the cached value is empty. For video, every occurrence of the
            // file name that VideoFileStore extracts is replaced by "thumbs/" plus that name. For
            // images, "thumbnails/" is prepended, so "x.jpg" becomes "thumbnails/x.jpg".
            if (field.isNullOrEmpty()) {
                field = url?.let {
                    if (isVideo) VideoFileStore.instance.getFileNameFromUrl(it)
                        .let { fileName ->
                            it.replace(fileName, "thumbs/$fileName")
                        } else {
                        "thumbnails/$it"
                    }
                }
            }

            return field
        }
        private set

    // Single image thumbnail even for video
    @Transient
    var minThumbUrl: String? = ""
        get() {
            if (url == null) return null
            // Same rule as thumbUrl, but for video the file name's ".mp4" becomes ".jpg" so a
            // single image is served. Images get the "minthumbnails/" prefix.
            if (field.isNullOrEmpty()) {
                field = url?.let {
                    if (isVideo) VideoFileStore.instance.getFileNameFromUrl(it)
                        .let { fileName ->
                            it.replace(fileName, "thumbs/${fileName.replace(".mp4", ".jpg")}")
                        } else {
                        "minthumbnails/$it"
                    }
                }
            }

            return field
        }
        private set

    /**
     * Cache for getUrlFailThumb. The first computed value is kept for the rest of this object's
     * life.
     */
    @Transient
    private var thumbUrlFail: String? = null

    @Transient
    private var minThumbUrlFail: String? = null

    fun getUrlFailThumb(fromUrl: String): String {
        return thumbUrlFail ?: (if (isVideo) {
            fromUrl.replace(
                Regex("(http.+?)videowalls/"),
                ApiEndpoints.videoThumbBaseUrl
            )
        } else fromUrl.replace(
            Regex("(http.+//.+?)wallstorage/"),
            ApiEndpoints.imageThumbBaseUrl
        ))
            .also { thumbUrlFail = it }
    }

    /**
     * Same computation as getUrlFailThumb, but it has its own cache field.
     */
    fun getUrlFailMin(fromUrl: String): String {
        return minThumbUrlFail ?: (if (isVideo) {
            fromUrl.replace(
                Regex("(http.+?)videowalls/"),
                ApiEndpoints.videoThumbBaseUrl
            )
        } else
            fromUrl.replace(
                Regex("(http.+//.+?)wallstorage/"),
                ApiEndpoints.imageThumbBaseUrl
            ))
                .also { minThumbUrlFail = it }
    }

    @JvmOverloads
    fun toUrl(
        useCustomBase: Boolean = true,
        useFullThumb: Boolean = true,
        forceThumb: Boolean = false,
        useCachedVideoBase: Boolean = false
    ): String {

        // Local content urls are used as they are, with no base and no thumbnail path.
        if (isFromLocalStorage()) {
            return url ?: ""
        }

        // For video, useCachedVideoBase prefers videoStorage and falls back to videoBaseUrl when
        // that is empty. For images, an empty customImageBaseUrl falls back to
        // defaultImageBaseUrl().
        val base = if (isVideo) {
            if (useCachedVideoBase) ApiEndpoints
                .videoStorage.ifEmpty { ApiEndpoints.videoBaseUrl } else ApiEndpoints.videoBaseUrl
        } else if (useCustomBase) {
            if (TextUtils.isEmpty(ApiEndpoints.customImageBaseUrl)) ApiEndpoints.defaultImageBaseUrl()
            else ApiEndpoints.customImageBaseUrl
        } else {
            ApiEndpoints.defaultImageBaseUrl()
        }

        // The full thumbnail, or the raw url when useFullThumb is false, is appended only when
        // useCustomBase is false and the item is an image or forceThumb is set. Otherwise
        // minThumbUrl is appended. With default arguments, an image "x.jpg" gives the custom or
        // default base plus "minthumbnails/x.jpg". toUrl(false) gives defaultImageBaseUrl() plus
        // "thumbnails/x.jpg".
        return if (!useCustomBase && (!isVideo || forceThumb)) {
            base + if (useFullThumb) thumbUrl else url
        } else
            base + minThumbUrl
    }


    /**
     * Must write fields in exactly the order the Parcel constructor reads them. Transient fields are
     * not written, so they come back at their defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(hashTag)
        parcel.writeString(categories)
        parcel.writeString(imgSize)
        parcel.writeString(count)
        parcel.writeString(lang)
        parcel.writeString(playlistCachePath)
        // Booleans are stored as one byte, 1 or 0. The constructor reads any non-zero byte as
        // true.
        parcel.writeByte(if (hasDownloaded) 1 else 0)
        parcel.writeByte(if (isFavorite) 1 else 0)
        parcel.writeByte(if (isPlaylist) 1 else 0)
        parcel.writeLong(lastUpdated)
        parcel.writeByte(if (isLoaded) 1 else 0)
        parcel.writeByte(if (hasShared) 1 else 0)
        parcel.writeByte(if (hasShownRewardAd) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Id without the "r_" prefix that invert() adds
    val realId: String get() = id.replaceFirst("r_", "")
    /**
     * Only id, the text fields and url are copied. Flags, lastUpdated and playlistCachePath stay
     * at their defaults. In url, every "_Left." becomes "_Right.", so "a_Left.jpg" becomes
     * "a_Right.jpg". realId uses replaceFirst, which drops the first "r_" anywhere in id, so
     * inverting twice leaves one "r_" after realId.
     */
    fun invert(): WallpaperModel {
        val model = WallpaperModel()
        model.id = "r_$id"
        model.name = this.name
        model.hashTag = this.hashTag
        model.url = this.url?.replace("_Left.", "_Right.")
        model.categories = this.categories
        model.imgSize = this.imgSize
        model.count = this.count
        model.lang = this.lang
        return model
    }

    @Transient
    private var internalCheckFromLocalFile: Boolean? = null

    /**
     * Show if this wallpaper points to local content (content:// url)
     * */
    fun isFromLocalStorage(): Boolean {
        // A null url returns false without caching, so a url set later is still checked.
        if (url == null) return false
        return if (internalCheckFromLocalFile != null) internalCheckFromLocalFile!!
        else {
            (url?.startsWith("content://") == true)
                .also { s -> internalCheckFromLocalFile = s }
        }
    }

    /**
     * hasDownloaded becomes the negation of online: passing true clears it.
     */
    fun isOnline(online: Boolean) {
        hasDownloaded = !online
    }

    constructor(parcel: Parcel) : this() {
        // readString can return null, and orEmpty keeps the non-null id.
        id = parcel.readString().orEmpty()
        name = parcel.readString()
        url = parcel.readString()
        hashTag = parcel.readString()
        categories = parcel.readString()
        imgSize = parcel.readString()
        count = parcel.readString()
        lang = parcel.readString()
        playlistCachePath = parcel.readString()
        hasDownloaded = parcel.readByte().toInt() != 0
        isFavorite = parcel.readByte().toInt() != 0
        isPlaylist = parcel.readByte().toInt() != 0
        lastUpdated = parcel.readLong()
        isLoaded = parcel.readByte().toInt() != 0
        hasShared = parcel.readByte().toInt() != 0
        hasShownRewardAd = parcel.readByte().toInt() != 0
    }

    /**
     * Android locates Parcelable creators through a static CREATOR field, which naming the
     * companion object CREATOR provides.
     */
    companion object CREATOR : Parcelable.Creator<WallpaperModel> {
        override fun createFromParcel(parcel: Parcel): WallpaperModel {
            return WallpaperModel(parcel)
        }

        override fun newArray(size: Int): Array<WallpaperModel?> {
            return arrayOfNulls(size)
        }
    }

}
