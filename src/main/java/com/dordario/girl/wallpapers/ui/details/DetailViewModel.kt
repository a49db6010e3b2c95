package com.dordario.girl.wallpapers.ui.details

import android.net.Uri
import android.os.Build
import com.dordario.girl.wallpapers.App
import com.dordario.girl.wallpapers.R
import com.dordario.girl.wallpapers.analytics.event.EventTracker
import com.dordario.girl.wallpapers.analytics.event.UsageTracker
import com.dordario.girl.wallpapers.config.device.DeviceInfo
import com.dordario.girl.wallpapers.config.server.ServerConfig
import com.dordario.girl.wallpapers.data.db.BestHashTags
import com.dordario.girl.wallpapers.data.local.storage.Storage
import com.dordario.girl.wallpapers.data.model.WallpaperModel
import com.dordario.girl.wallpapers.data.remote.ApiClient
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase
import app.ui.viewmodel.BaseViewModel
import com.dordario.girl.wallpapers.ui.player.VideoController
import com.dordario.girl.wallpapers.utils.file.FileCache
import com.dordario.girl.wallpapers.utils.image.BitmapDecoder
import com.dordario.girl.wallpapers.utils.image.ImageDownloader
import com.dordario.girl.wallpapers.utils.wallpaper.WallpaperHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import o.s.t_2
import s.a.v.c_2

class DetailViewModel(
    private val apiClient: ApiClient,
    private val database: AppDatabase,
    private val storage: Storage
) : BaseViewModel() {

    val wallpaperLiveData = t_2<Pair<Int, WallpaperModel>>()
    val localVideoLiveData = t_2<Pair<Int, WallpaperModel>>()
    val loadingLiveData = t_2<Boolean>()
    val downloadingLiveData = t_2<Boolean>()
    val setWallpaperResult = t_2<Boolean>()
    var currentWallpaper: WallpaperModel? = null

    private var isLoading = false
    private var loadDisposable: c_2? = null
    private var pendingDisposable: c_2? = null

    private var startTime = 0L

    var pageIndex = 1

    /**
     * addIfAbsent below checks and adds in one call.
     */
    private val reportedKeys = CopyOnWriteArrayList<String>()
    private var videoCached = false
    var videoController: VideoController = VideoController { position, wallpaper ->
        var disposable: c_2? = null
        val cacheFile = FileCache.getFile(wallpaper.getTempVideoName())
        val fromLocalStorage = wallpaper.isFromLocalStorage()
        if (!cacheFile.exists() && !fromLocalStorage) {
            if (!videoCached) {
                val currentVideo: WallpaperModel? = videoController.getWallpaperOrNull(
                    videoController.currentPosition
                )
                if (currentVideo != null && !currentVideo.isVideo()) {
                    // Once the page on screen is not a video, videoCached stays true, and from
                    // then on every position is downloaded in advance.
                    videoCached = true
                }
            }
            // download in advance only once caching is allowed or for the page on screen
            if (videoCached || videoController.currentPosition == position) {
                disposable = s.a.p_2.i(wallpaper)
                    .f { downloadingLiveData.m(true) }
                    .j {
                        ImageDownloader.download(it.toUrl(false, false, true, true)).get()
                            .copyTo(FileCache.getFile(wallpaper.getTempVideoName()), true)
                    }
                    .p(s.a.a0.a.c_4)
                    .k(s.a.u.a.a.a())
                    .n(
                        { file ->
                            wallpaper.pathCacheVideo = file.path
                            downloadingLiveData.m(false)
                        },
                        {
                            downloadingLiveData.m(false)
                        }
                    )
            }
        } else {
            // Local videos play straight from their url. Remote ones play from the temp cache
            // file.
            wallpaper.pathCacheVideo = if (fromLocalStorage) {
                wallpaper.url
            } else {
                cacheFile.path
            }
            videoController.playVideo()
            videoCached = true
        }
        // Stays null when nothing was downloaded.
        disposable
    }

    /**
     * The controller and pending work are released together with the shared disposables.
     */
    override fun onCleared() {
        disposables.l()
        disposeLoading()
        videoController.dispose()
        pendingDisposable?.l()
    }

    fun handleAction(action: Int, index: Int) {
        // An index outside the controller's list is ignored.
        val wallpaper = videoController.getWallpaperOrNull(index) ?: return
        if (wallpaper.isVideo()) {
            if (wallpaper.isFromLocalStorage()) {
                localVideoLiveData.m(Pair(action, wallpaper))
            } else {
                // Drops the previous video load, so loadDisposable only ever holds the latest one.
                disposeLoading()
                val finalUrl = wallpaper.toUrl(false, false, true, true)
                // This cache name comes from the resolved url. It is separate from the temp_video
                // name used by videoController, so the same video can be cached twice.
                val cacheFile = FileCache.getFile(FileCache.getFileName(finalUrl))
                val fileExists = cacheFile.exists()
                val source = if (fileExists) {
                    s.a.p_2.i(cacheFile)
                } else {
                    apiClient.getVideoLink(finalUrl)
                        .j { link ->
                            ImageDownloader.download(link).get()
                                .copyTo(FileCache.getFile(FileCache.getFileName(finalUrl)), true)
                        }
                }
                loadDisposable = source
                    .f { file -> wallpaper.pathCacheVideo = file.path }
                    .c(200L, TimeUnit.MILLISECONDS)
                    .e {
                        // startTime is shared by video and image loads, so an overlapping load
                        // overwrites it before trackDownload reads it.
                        startTime = System.currentTimeMillis()
                        loadingLiveData.m(true)
                    }
                    .d {
                        loadingLiveData.m(false)
                        // Wait time is tracked only when the file had to be downloaded, not when
                        // it came from the cache.
                        if (!fileExists) {
                            trackDownload(wallpaper)
                        }
                    }
                    .p(s.a.a0.a.c_4)
                    .k(s.a.u.a.a.a())
                    .n(
                        {
                            wallpaperLiveData.m(Pair(action, wallpaper))
                        }, {
                            loadingLiveData.m(false)
                        }
                    )
            }
        } else {
            disposables.b(
                s.a.p_2.i(wallpaper)
                    .c(200L, TimeUnit.MILLISECONDS)
                    .g { apiClient.downloadImage(it) }
                    .e(s.a.u.a.a.a())
                    .h(s.a.a0.a.c_4)
                    .c {
                        startTime = System.currentTimeMillis()
                        loadingLiveData.m(true)
                    }
                    .b {
                        loadingLiveData.m(false)
                        // Image loads always report the wait time.
                        trackDownload(wallpaper)
                    }
                    .f(
                        {
                            wallpaperLiveData.m(Pair(action, wallpaper))
                        }, {
                            loadingLiveData.m(false)
                        }
                    )
            )
        }
        // Hashtags are saved for every action, whatever the load outcome.
        saveHashTags(wallpaper)
        // Action 100 sends no event and no report. 101 counts as a download, and any other value
        // counts as a share.
        if (action != 100) {
            val eventType = when (action) {
                101 -> EventTracker.EventType.DownloadWallpaper
                else -> EventTracker.EventType.ShareWallpaper
            }
            EventTracker.trackActionUserEvent(eventType, wallpaper.id, wallpaper.name)
            UsageTracker.track(wallpaper)
            val realId = wallpaper.realId
            if (realId.isNotEmpty() && !wallpaper.isFromLocalStorage()) {
                val isVideo = wallpaper.isVideo()
                val tagReport = "$realId$isVideo"
                // One report per realId and media kind for the lifetime of this view model. For
                // example, realId "abc" on a video gives the key "abctrue".
                if (reportedKeys.addIfAbsent(tagReport)) {
                    val reportQuery = String.format(
                        ServerConfig.reportUrlFormat,
                        realId,
                        "down",
                        if (isVideo) "video" else "image",
                        ServerConfig.platform,
                        ServerConfig.getVersion(),
                        storage.getGender(),
                        DeviceInfo.getInfo(App.getContext())
                    )
                    val baseUrl = if (isVideo) ServerConfig.videoReportUrl else ServerConfig.imageReportUrl
                    disposables.b(
                        s.a.p_2.i("$baseUrl$reportQuery")
                            .f { apiClient.sendReport(it) }
                            .p(s.a.a0.a.c_4)
                            .k(s.a.u.a.a.a())
                            .n({}, {})
                    )
                }
            }
        }
    }

    fun getWallpaperById(id: String): WallpaperModel? = database.wallpaperDao().findById(id)

    fun setAndSaveWallpaper(model: WallpaperModel, requestType: WallpaperHelper.ScreenType) {
        val disposable = s.a.p_2.i(model)
            .j {
                val bitmap = if (it.isFromLocalStorage()) {
                    BitmapDecoder.decodeUri(Uri.parse(it.url))
                } else {
                    val file = ImageDownloader.download(it.toUrl(false, false)).get()
                    BitmapDecoder.decodeFile(file.path)
                }
                // A bitmap that fails to decode gives a false result rather than an error.
                if (bitmap != null) WallpaperHelper.setWallpaper(bitmap, requestType) else false
            }
            .k(s.a.u.a.a.a())
            .e {
                showLoading()
            }.p(s.a.a0.a.c_4)
            .d {
                hideLoading()
            }.n(
                { result ->
                    if (result) {
                        // On SDK 24 and above, the "WallpaperChangerTask" call runs only when auto
                        // change is on and the stored screen type covers the requested one. Below
                        // 24 it runs after every successful set.
                        if (Build.VERSION.SDK_INT >= 24) {
                            if (storage.isOnAutoChange()) {
                                val screenType = storage.getObject(
                                    "wallpaper_screen_type",
                                    Int::class
                                )
                                if (screenType != null) {
                                    // stored screen type: 2 = lock screen, 3 = both screens
                                    val type = when (screenType) {
                                        2 -> WallpaperHelper.ScreenType.LOCK
                                        3 -> WallpaperHelper.ScreenType.BOTH
                                        else -> WallpaperHelper.ScreenType.HOME
                                    }
                                    // A stored BOTH matches any request. A BOTH request matches
                                    // only a stored BOTH.
                                    if (type == WallpaperHelper.ScreenType.BOTH ||
                                        type == requestType
                                    ) {
                                        o.f0.v.k.d(App.getContext()).a(
                                            "WallpaperChangerTask"
                                        )
                                    }
                                }
                            }
                        } else {
                            o.f0.v.k.d(App.getContext()).a("WallpaperChangerTask")
                        }
                        EventTracker.trackActionUserEvent(
                            EventTracker.EventType.SetWallpaper,
                            model.id,
                            model.name
                        )
                        UsageTracker.track(model)
                    }
                    setWallpaperResult.m(result)
                },
                {
                    // A failure reports false and also publishes the failure message. A plain
                    // false result publishes nothing.
                    setWallpaperResult.m(false)
                    publish(R.string.setting_wallpaper_failed)
                }
            )
        disposables.b(disposable)
        saveHashTags(model)
    }

    fun saveHashTags(model: WallpaperModel) {
        disposables.b(
            s.a.p_2.i(model)
                .j {
                    val dao = database.bestHashTagsDao()
                    val hashTag = it.hashTag
                    val isImage = !it.isVideo()
                    if (!hashTag.isNullOrEmpty()) {
                        // Collapses a doubled comma, so "a,,b" splits into "a" and "b". Longer
                        // comma runs still leave empty pieces, and the emptiness check below drops
                        // those.
                        val tags = hashTag.replace(",,", ",").split(",").filter { tag ->
                            val trimmed = tag.trim()
                            trimmed.isNotEmpty() &&
                                dao.ignoredPrefixes.none { prefix -> trimmed.startsWith(prefix, true) }
                        }
                        // One timestamp is shared by every tag saved in this call.
                        val time = System.currentTimeMillis().toDouble()
                        tags.forEachIndexed { index, tag ->
                            // a tag contained in another tag of the same list is not stored
                            val containing = tags.withIndex().firstOrNull { other ->
                                other.index != index && other.value.contains(tag)
                            }
                            if (containing == null) {
                                val saved = dao.findHashTag(isImage, tag)
                                if (saved != null) {
                                    var multiplier = 1.0
                                    // The multiplier ends at 100, so the rounded average keeps two
                                    // decimal places.
                                    repeat(2) { multiplier *= 10 }
                                    // Running mean of the times the tag was seen. For example, avg
                                    // 1000.0, count 3 and time 2000.0 give (3000 + 2000) / 4 =
                                    // 1250.0.
                                    val average = (saved.avg * saved.count + time) / (saved.count + 1)
                                    saved.avg = Math.rint(average * multiplier) / multiplier
                                    saved.count = saved.count + 1
                                    dao.update(saved)
                                } else {
                                    dao.insert(BestHashTags(tag, isImage, 1, time))
                                }
                            }
                        }
                    }
                }
                .k(s.a.u.a.a.a())
                .p(s.a.a0.a.c_4)
                .n({}, {})
        )
    }

    private fun disposeLoading() {
        loadDisposable?.l()
        loadDisposable = null
    }

    private fun WallpaperModel.getTempVideoName(): String {
        val url = this.url
        // Without a url the name falls back to the id, e.g. "temp_video_42.mp4" for id 42.
        return "temp_video_${if (url == null) "$id.mp4" else FileCache.getFileName(url)}"
    }

    private fun trackDownload(model: WallpaperModel) {
        EventTracker.trackActionUserEvent(
            EventTracker.EventType.WallDownWaitTime,
            model.id,
            model.name,
            System.currentTimeMillis() - startTime
        )
    }
}
