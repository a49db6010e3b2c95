/*
 * Backs a wallpaper detail screen: it prefetches and plays preview videos through the preview
 * adapter, fetches the file behind a per-wallpaper action, reports downloads, pages in related
 * wallpapers by hashtag, sets the device wallpaper and keeps hashtag usage statistics. Work runs
 * on RxJava's io scheduler, and results reach the UI through the LiveData fields. The Rx chains go
 * into disposables, loadDisposable or the adapter, and onCleared disposes these. startTime is
 * written when a handleAction chain subscribes and is read by trackDownload.
 */
package com.dordario.girl.wallpapers.ui.details

import android.net.Uri
import android.os.Build
import com.dordario.girl.wallpapers.App
import com.dordario.girl.wallpapers.R
import app.analytics.Analytics
import app.analytics.MetricsTracker
import app.config.AppConfig
import app.config.ApiConstants.ApiEndpoints
import com.dordario.girl.wallpapers.data.db.BestHashTags
import app.data.prefs.AppSettings
import com.dordario.girl.wallpapers.data.model.WallpaperModel
import app.data.api.WallpaperApi
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase
import app.ui.viewmodel.BaseViewModel
import app.preview.DetailErrorConsumer
import app.preview.DetailStopAction
import app.preview.DownloadedFileMapper
import app.preview.LoadStartConsumer
import app.preview.RelatedDataConsumer
import app.preview.WallpaperDownloadFunction
import app.preview.WallpaperPreviewAdapter
import app.storage.VideoFileStore
import app.util.BitmapDecoder
import androidx.work.WorkManager
import c.a.a.a.wallpaper.WallpaperSetter
import com.bumptech.glide.Glide
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import androidx.lifecycle.MutableLiveData

class DetailViewModel(
    @JvmField val apiClient: WallpaperApi,
    @JvmField val database: AppDatabase,
    @JvmField val storage: AppSettings
) : BaseViewModel() {

    /**
     * Pairs the action code passed to handleAction with its wallpaper, and is posted once that
     * wallpaper's file is ready.
     */
    @JvmField val wallpaperLiveData = MutableLiveData<Pair<Int, WallpaperModel?>>()
    /**
     * Posted at once for videos stored on the device, with no download step.
     */
    @JvmField val localVideoLiveData = MutableLiveData<Pair<Int, WallpaperModel?>>()
    /**
     * True while a handleAction download runs; both the finally and the error branches post false.
     */
    @JvmField val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Drives the indicator for video prefetching in the adapter callback, separate from
     * loadingLiveData.
     */
    @JvmField val downloadingLiveData = MutableLiveData<Boolean>()
    @JvmField val setWallpaperResult = MutableLiveData<Boolean>()
    var currentWallpaper: WallpaperModel? = null

    /**
     * loadRelated returns early while this is true and sets it before issuing a request, so pages
     * are not requested twice at once.
     */
    @JvmField var isLoading = false
    /**
     * Holds only the latest remote-video download from handleAction, so disposeLoading can cancel
     * it when a new action starts.
     */
    private var loadDisposable: Disposable? = null
    @JvmField var pendingDisposable: Disposable? = null

    /**
     * Milliseconds at subscription time; trackDownload subtracts it from the current time to log
     * the wait.
     */
    @JvmField var startTime = 0L

    /**
     * Page number sent by loadRelated, starting at 1.
     */
    @JvmField
    var pageIndex = 1
    /**
     * loadRelated takes its first non-blank hashtag and its isVideo flag; while null, loadRelated
     * does nothing.
     */
    @JvmField var hashTagModel: WallpaperModel? = null
    /**
     * Keys are realId followed by the isVideo flag, for example "42false" for image 42, so each
     * wallpaper and kind is reported at most once per ViewModel.
     */
    private val reportedKeys = CopyOnWriteArrayList<String>()
    /**
     * Once true, videos are prefetched for any position the adapter asks about, not only the one
     * on screen.
     */
    @JvmField var videoCached = false
    // Set in init, so the prefetch lambda below can reach the adapter it belongs to.
    lateinit var videoController: WallpaperPreviewAdapter
    /**
     * The adapter calls this with a position and its wallpaper and receives the started download's
     * Disposable, or null when nothing was started.
     */
    init { videoController = WallpaperPreviewAdapter { position, wallpaper ->
        var disposable: Disposable? = null
        val cacheFile = FileCache.getFile(wallpaper.getTempVideoName())
        val fromLocalStorage = wallpaper.isFromLocalStorage()
        // Downloads only when the video has no temp cache file and does not live on the device.
        if (!cacheFile.exists() && !fromLocalStorage) {
            if (!videoCached) {
                val currentVideo: WallpaperModel? = videoController.getWallpaperOrNull(
                    videoController.currentPosition
                )
                // The item on screen being an image switches prefetching on for later positions.
                if (currentVideo != null && !currentVideo.isVideo()) {
                    videoCached = true
                }
            }
            // download in advance only once caching is allowed or for the page on screen
            if (videoCached || videoController.currentPosition == position) {
                // Glide's future is read with a blocking get on the io thread, and the result is
                // copied over any existing temp file.
                disposable = Single.just(wallpaper)
                    .doOnSuccess { downloadingLiveData.postValue(true) }
                    .map {
                        ImageDownloader.download(it.toUrl(false, false, true, true)).get()
                            .copyTo(FileCache.getFile(wallpaper.getTempVideoName()), true)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { file ->
                            wallpaper.pathCacheVideo = file.path
                            downloadingLiveData.postValue(false)
                            // Playback starts only after pathCacheVideo points at the finished
                            // file.
                            videoController.playVideo()
                        },
                        {
                            // On failure only the indicator is cleared; pathCacheVideo stays as it
                            // was and nothing plays.
                            downloadingLiveData.postValue(false)
                        }
                    )
            }
        } else {
            // A device video plays from its own url, a cached one from the temp file.
            wallpaper.pathCacheVideo = if (fromLocalStorage) {
                wallpaper.url
            } else {
                cacheFile.path
            }
            videoController.playVideo()
            // Having played one video, later positions may prefetch too.
            videoCached = true
        }
        disposable
    } }

    /** The same adapter as videoController, under the name the fragment's helpers use. */
    @JvmField val adapter: WallpaperPreviewAdapter = videoController

    override fun onCleared() {
        disposables.dispose()
        disposeLoading()
        videoController.dispose()
        pendingDisposable?.dispose()
    }

    /**
     * Fetches what an action needs, posts the result, then records hashtags and, for any action
     * other than 100, logs analytics and sends a one-time report; the recording and reporting run
     * right away, not after the download succeeds.
     */
    fun handleAction(action: Int, index: Int) {
        // An index with no wallpaper ends the call with no effect.
        val wallpaper = videoController.getWallpaperOrNull(index) ?: return
        if (wallpaper.isVideo()) {
            if (wallpaper.isFromLocalStorage()) {
                localVideoLiveData.postValue(Pair(action, wallpaper))
            } else {
                // Cancels an earlier video fetch so only the latest action posts its result.
                disposeLoading()
                val finalUrl = wallpaper.toUrl(false, false, true, true)
                // The cache name comes from the final url, so a second action on the same video
                // reuses the file and skips the network.
                val cacheFile = FileCache.getFile(FileCache.getFileName(finalUrl))
                val fileExists = cacheFile.exists()
                val source = if (fileExists) {
                    Single.just(cacheFile)
                } else {
                    // The response body is treated as the link to download, and the file is saved
                    // under the name taken from finalUrl.
                    apiClient.fetchRawString(finalUrl)
                        .map { link ->
                            ImageDownloader.download(link).get()
                                .copyTo(FileCache.getFile(FileCache.getFileName(finalUrl)), true)
                        }
                }
                loadDisposable = source
                    .doOnSuccess { file -> wallpaper.pathCacheFullVideo = file.path }
                    .flatMap(DownloadedFileMapper<Any, Any>(this, action, wallpaper, finalUrl))
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .doOnSubscribe {
                        startTime = System.currentTimeMillis()
                        loadingLiveData.postValue(true)
                    }
                    .doFinally {
                        loadingLiveData.postValue(false)
                        // The wait is logged only when a real download happened, not on a cache
                        // hit.
                        if (!fileExists) {
                            trackDownload(wallpaper)
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            wallpaperLiveData.postValue(Pair(action, wallpaper))
                        }, {
                            // Errors clear the indicator and post nothing to wallpaperLiveData.
                            loadingLiveData.postValue(false)
                        }
                    )
            }
        } else {
            // Images go into disposables rather than loadDisposable, so a later action does not
            // cancel them.
            disposables.add(
                Single.just(wallpaper)
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .flatMapCompletable(WallpaperDownloadFunction(this, action))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        startTime = System.currentTimeMillis()
                        loadingLiveData.postValue(true)
                    }
                    .doFinally {
                        loadingLiveData.postValue(false)
                        // For images the wait is logged every time, cached or not.
                        trackDownload(wallpaper)
                    }
                    .subscribe(
                        {
                            wallpaperLiveData.postValue(Pair(action, wallpaper))
                        }, {
                            loadingLiveData.postValue(false)
                        }
                    )
            )
        }
        saveHashTags(wallpaper)
        // 101 logs DownloadWallpaper; any other code except 100 logs ShareWallpaper.
        if (action != 100) {
            val eventType = when (action) {
                101 -> Analytics.AnalyticsEvent.DownloadWallpaper
                else -> Analytics.AnalyticsEvent.ShareWallpaper
            }
            Analytics.logEvent(eventType, wallpaper.id, wallpaper.name)
            MetricsTracker.trackDownload(wallpaper)
            val realId = wallpaper.realId
            // Only wallpapers from the server with a realId are reported.
            if (realId.isNotEmpty() && !wallpaper.isFromLocalStorage()) {
                val isVideo = wallpaper.isVideo()
                val tagReport = "$realId$isVideo"
                // addIfAbsent checks and adds in one step, so a repeated action returns false and
                // sends nothing.
                if (reportedKeys.addIfAbsent(tagReport)) {
                    val reportQuery = String.format(
                        ApiEndpoints.reportUrlFormat,
                        realId,
                        "down",
                        if (isVideo) "video" else "image",
                        ApiEndpoints.platform,
                        ApiEndpoints.getVersion(),
                        storage.getGender(),
                        AppConfig.getDeviceInfo(App.instance)
                    )
                    val baseUrl = if (isVideo) ApiEndpoints.videoReportUrl else ApiEndpoints.imageReportUrl
                    // The response and any error are ignored.
                    disposables.add(
                        Single.just("$baseUrl$reportQuery")
                            .flatMap { apiClient.fetchRawString(it) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({}, {})
                    )
                }
            }
        }
    }

    /**
     * Appends the next page of wallpapers that share the opened wallpaper's first hashtag.
     */
    fun loadRelated() {
        val model = hashTagModel ?: return
        // For "  ,cats,dogs" the blank first piece is skipped and "cats" is used, trimmed in the
        // request below.
        val tag = model.hashTag?.split(",")?.firstOrNull { it.isNotBlank() } ?: return
        if (isLoading) return
        isLoading = true
        disposables.add(
            apiClient.fetchWallpaper(ApiEndpoints.buildWallpaperUrl(tag.trim(), storage.getGender(), pageIndex, model.isVideo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoadStartConsumer<Any>(this))
                .doFinally(DetailStopAction(this))
                .subscribe(RelatedDataConsumer<Any>(this), DetailErrorConsumer<Any>(this))
        )
    }

    /**
     * The DAO result is returned directly, so the query runs on the caller's thread.
     */
    fun getWallpaperById(id: String): WallpaperModel? = database.wallpaperDao().getById(id)

    /**
     * Decodes the wallpaper into a bitmap, applies it to the requested screen, and on success may
     * stop the automatic wallpaper changer; the result is posted either way.
     */
    fun setWallpaper(model: WallpaperModel, requestType: WallpaperSetter.WallpaperTarget) {
        val disposable = Single.just(model)
            .map {
                val bitmap = if (it.isFromLocalStorage()) {
                    BitmapDecoder.loadUri(BitmapDecoder.INSTANCE, Uri.parse(it.url), 0, 0, 6)
                } else {
                    val file = ImageDownloader.download(it.toUrl(false, false)).get()
                    BitmapDecoder.loadFile(BitmapDecoder.INSTANCE, file.path, 0, 0, 6)
                }
                // A bitmap that fails to decode yields false instead of an error.
                if (bitmap != null) WallpaperSetter.INSTANCE.setWallpaper(bitmap, requestType) else false
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading()
            }.subscribeOn(Schedulers.io())
            .doFinally {
                reset()
            }.subscribe(
                { result ->
                    if (result) {
                        // From Android N the home and lock screens can be set separately, so the
                        // changer stops only when it targets both screens or the one just set;
                        // with stored 2 (lock) and a HOME request it keeps running. Below N it is
                        // always stopped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (storage.isOnAutoChange()) {
                                val screenType = storage.getObject(
                                    "wallpaper_screen_type",
                                    Int::class
                                )
                                if (screenType != null) {
                                    // stored screen type: 2 = lock screen, 3 = both screens
                                    val type = when (screenType) {
                                        2 -> WallpaperSetter.WallpaperTarget.LOCK
                                        3 -> WallpaperSetter.WallpaperTarget.BOTH
                                        else -> WallpaperSetter.WallpaperTarget.HOME
                                    }
                                    if (type == WallpaperSetter.WallpaperTarget.BOTH ||
                                        type == requestType
                                    ) {
                                        WorkManager.getInstance(App.instance).cancelUniqueWork(
                                            "WallpaperChangerTask"
                                        )
                                    }
                                }
                            }
                        } else {
                            WorkManager.getInstance(App.instance).cancelUniqueWork("WallpaperChangerTask")
                        }
                        Analytics.logEvent(
                            Analytics.AnalyticsEvent.SetWallpaper,
                            model.id,
                            model.name
                        )
                        MetricsTracker.trackDownload(model)
                    }
                    // False is posted too, so observers hear about a failed set that did not
                    // throw.
                    setWallpaperResult.postValue(result)
                },
                {
                    setWallpaperResult.postValue(false)
                    // Only thrown errors publish the failure message as well.
                    publish(R.string.setting_wallpaper_failed)
                }
            )
        disposables.add(disposable)
        // Hashtags are recorded when the request is made, whatever its outcome.
        saveHashTags(model)
    }

    /**
     * Stores hashtag usage per kind (image or video) in the database: a running average of use
     * times in milliseconds and a count.
     */
    fun saveHashTags(model: WallpaperModel) {
        disposables.add(
            Single.just(model)
                .map {
                    val dao = database.bestHashTagsDao()
                    val hashTag = it.hashTag
                    val isImage = !it.isVideo()
                    if (!hashTag.isNullOrEmpty()) {
                        // Collapses a doubled comma, so "a,,b" splits into "a" and "b". Longer
                        // comma runs still leave empty pieces, and the emptiness check below drops
                        // those. Tags are kept trimmed, each once.
                        val tags = hashTag.replace(",,", ",").split(",").filter { tag ->
                            val trimmed = tag.trim()
                            // Tags starting with any of the DAO's ignored prefixes, compared
                            // case-insensitively, are dropped.
                            trimmed.isNotEmpty() &&
                                dao.ignoredPrefixes.none { prefix -> trimmed.startsWith(prefix, true) }
                        }.map { it.trim() }.distinct()
                        val time = System.currentTimeMillis().toDouble()
                        tags.forEachIndexed { index, tag ->
                            // a tag contained in another tag of the same list is not stored
                            val containing = tags.withIndex().firstOrNull { other ->
                                other.index != index && other.value.contains(tag)
                            }
                            if (containing == null) {
                                val saved = dao.findHashTag(isImage, tag)
                                if (saved != null) {
                                    // Two multiplications make the multiplier 100, so the average
                                    // is rounded to two decimals.
                                    var multiplier = 1.0
                                    repeat(2) { multiplier *= 10 }
                                    // Example: avg 1000 with count 1 and time 3000 gives
                                    // (1000*1+3000)/2 = 2000.
                                    val average = (saved.avg * saved.count + time) / (saved.count + 1)
                                    saved.avg = Math.rint(average * multiplier) / multiplier
                                    saved.count = saved.count + 1
                                    dao.update(saved)
                                } else {
                                    // A new tag starts with count 1 and the current time as its
                                    // average.
                                    dao.insert(BestHashTags(tag, isImage, 1, time))
                                }
                            }
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({}, {})
        )
    }

    /** Cache files for downloaded videos, named as VideoFileStore names them. */
    private object FileCache {
        /**
         * Maps a cache file name to a file in the app cache.
         */
        fun getFile(name: String?): java.io.File = VideoFileStore.instance.getAppCacheFile(name)
        /**
         * Derives the cache file name from a url; handleAction and getTempVideoName both rely on
         * it to find the same file again.
         */
        fun getFileName(url: String?): String = VideoFileStore.instance.getFileNameFromUrl(url)
    }

    /** Downloads a url through Glide into its disk cache; get() on the result blocks for the file. */
    private object ImageDownloader {
        fun download(url: String?): com.bumptech.glide.request.FutureTarget<java.io.File> =
            Glide.with(App.instance).downloadOnly().load(url).submit()
    }

    private fun WallpaperModel.isVideo(): Boolean = isVideo

    private fun showLoading() {
        BaseViewModel.showLoading(this, false, false, 3, null)
    }

    private fun disposeLoading() {
        // Nulling the field makes a later call do nothing.
        loadDisposable?.dispose()
        loadDisposable = null
    }

    /**
     * A wallpaper without a url falls back to its id, for example id 7 gives "temp_video_7.mp4".
     */
    fun WallpaperModel.getTempVideoName(): String {
        val url = this.url
        return "temp_video_${if (url == null) "$id.mp4" else FileCache.getFileName(url)}"
    }

    /**
     * Logs the time elapsed since startTime with the wallpaper's id and name.
     */
    fun trackDownload(model: WallpaperModel) {
        Analytics.logEvent(
            Analytics.AnalyticsEvent.WallDownWaitTime,
            model.id,
            model.name,
            System.currentTimeMillis() - startTime
        )
    }

    companion object {
        /** Static form of trackDownload for the Java helpers. */
        @JvmStatic
        fun trackDownload(viewModel: DetailViewModel, model: WallpaperModel) = viewModel.trackDownload(model)
    }
}
