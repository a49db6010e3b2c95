package app.analytics

import android.os.Build
import app.config.AdConfig
import app.config.ApiConstants
import com.google.gson.annotations.SerializedName
import com.dordario.girl.wallpapers.App
import com.dordario.girl.wallpapers.data.model.WallpaperModel
import com.monitoring.client.MetricsClient
import com.monitoring.client.Monitor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.zip.CRC32

/**
 * Holds the process-wide tracking state: the lazily built client, the event queue, the in-flight
 * flag and the set of ids already reported.
 */
object MetricsTracker {

    /** This object, as Java callers name it. */
    @JvmField val instance: MetricsTracker = this

    /**
     * Cached once created; obtainClient hands this back on every later call without re-reading the
     * enable flag.
     */
    private var metricsClient: MetricsClient? = null
    /**
     * Starts false and is set only inside obtainClient, so trackDownload drops every download
     * until that method has run at least once.
     */
    var metricsEnabled = false
    /**
     * Filled by trackDownload and by callers outside this object, and drained into one batch by
     * flushPendingEvents.
     */
    val pendingEvents = mutableListOf<TrackEvent>()
    /**
     * Stops a second upload from starting while one is still running; FlushCompleteAction or
     * release clears it.
     */
    private var flushPending = false
    private var flushDisposable: Disposable? = null
    /**
     * Membership is checked with a linear scan, so each realId is queued at most once while it
     * stays in this list.
     */
    private val reportedIds = mutableListOf<String>()

    /** The realIds already reported this session (the grid counts each view once). */
    val viewedIds: MutableList<String> get() = reportedIds
    private val pendingStrings = mutableListOf<String>()
    private val queuedStrings = mutableListOf<String>()

    enum class EventType {
        SETTING,
        DOWN,
        PLAYLIST,
        VIDEOSETTING,
        VIDEOVIEONLY;

        override fun toString(): String = name.lowercase(Locale.ENGLISH)
    }

    class TrackEvent(
        @SerializedName("name") val eventName: String?,
        @SerializedName("id") val wallId: String,
        @SerializedName("code") val code: Int,
        @SerializedName("type") val type: String?,
        @SerializedName("contentType") var contentType: String?
    ) {
        /**
         * A constant count of 1, passed as the recorded amount for each event.
         */
        @SerializedName("value")
        val value: Int = 1

        /**
         * Read once, when the event is built, not when it is sent.
         */
        @SerializedName("lang")
        var language: String? = ApiConstants.ApiEndpoints.language

        /**
         * Compares only the five constructor fields; value and language are left out.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TrackEvent) return false
            return eventName == other.eventName
                && wallId == other.wallId
                && code == other.code
                && type == other.type
                && contentType == other.contentType
        }

        override fun hashCode(): Int {
            // Kotlin's nullable hashCode gives 0 for null, so events with null fields still hash
            // consistently with equals.
            var r = eventName.hashCode()
            r = 31 * r + wallId.hashCode()
            r = 31 * r + code
            r = 31 * r + type.hashCode()
            r = 31 * r + contentType.hashCode()
            return r
        }

        /**
         * sendEvents passes this string to tag(), so this format is what the client records for
         * each event.
         */
        override fun toString(): String =
            "country=$language,wallid=$wallId,hashcode=$code," +
                "typeDown=$type,contentType=$contentType"
    }

    // Creates the monitoring client on first use
    fun obtainClient(): MetricsClient? {
        if (metricsClient != null) return metricsClient

        try {
            // An empty remote endpoint falls back to the built-in default.
            val endpoint = if (AdConfig.remoteConfig.endpointMnt.isEmpty()) {
                AdConfig.defaultEndpointMnt
            } else {
                AdConfig.remoteConfig.endpointMnt
            }

            // These properties are set before Monitor.init and createClient run in the lines
            // below.
            System.setProperty("tpmonitoring.endpoint", endpoint)
            System.setProperty("tpmonitoring.flush.manual", "true")
            System.setProperty("atlc", "true")
            System.setProperty("tpmonitoring.contextpath", "/wallforgirl/restcache/putmetric")
            Monitor.init("VideoWallApp", "", "localhost")

            // Yields, for example, "appid=A,deviceModel=<crc>,mobileid=M,pkgName=P". The device
            // model is sent only as its CRC32.
            val dims = "appid=" + ApiConstants.ApiEndpoints.appId +
                ",deviceModel=" + checksum(Build.MODEL) +
                ",mobileid=" + AdConfig.mobileId +
                ",pkgName=" + App.instance.packageName

            val client = Monitor.createClient(dims)
            // The property defaults to "true"; toBoolean is true only for "true" in any letter
            // case.
            metricsEnabled = System.getProperty("isSupportMnt", "true").toBoolean()
            metricsClient = client
            return if (metricsEnabled) client else null

        } catch (e: Exception) {
            metricsEnabled = false
        }

        return metricsClient
    }

    // Sends the queued events as one batch once more than 29 have collected
    fun flushPendingEvents() {
        // Fires at 30 queued events. Events added while an upload runs stay queued and are sent
        // only on the next add after it finishes.
        if (!flushPending && pendingEvents.size > 29) {
            flushPending = true
            // Copies the queue before clearing it, so events added during the upload go into the
            // now-empty list.
            val batch = pendingEvents.toList()
            pendingEvents.clear()
            flushDisposable?.dispose()
            // The batch is sent on the io scheduler. doFinally then resets the flag on the main
            // thread after success, error or dispose.
            flushDisposable = Single.just(batch)
                .map(BatchSender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(FlushCompleteAction)
                .subscribe(ResultConsumer, ErrorConsumer)
        }
    }

    fun sendEvents(events: List<TrackEvent>) {
        obtainClient()?.apply {
            for (evt in events) {
                tag(evt.toString()).record(evt.eventName, evt.value)
            }
            // Flushes with the current time in epoch seconds.
            Monitor.flush(System.currentTimeMillis() / 1000)
        }
    }

    fun trackDownload(wallpaper: WallpaperModel) {
        // Wallpapers from local storage are never reported. The wallpaper's hashCode becomes the
        // event code.
        if (!metricsEnabled || wallpaper.isFromLocalStorage) return
        val id = wallpaper.realId

        if (id !in reportedIds) {
            reportedIds.add(id)
            val event = TrackEvent(
                "downWallCount", id, wallpaper.hashCode(),
                EventType.DOWN.toString(),
                if (wallpaper.isVideo) "video" else "image"
            )
            pendingEvents.add(event)
            flushPendingEvents()
        }
    }

    /** A grid view event, queued by the adapter. */
    fun Event(eventName: String?, wallId: String, code: Int, type: String?, contentType: String?) =
        TrackEvent(eventName, wallId, code, type, contentType)

    /** Called after an event is queued: sends the batch once it is full. */
    fun onEventAdded() = flushPendingEvents()

    private val WallpaperModel.isFromLocalStorage get() = isFromLocalStorage()

    // Stops an upload still running when the app closes
    fun release() {
        // Queued events are kept. Resetting the flag lets the next flush start a new upload.
        flushDisposable?.dispose()
        flushDisposable = null
        flushPending = false
    }

    fun checksum(s: String): Long {
        val crc32 = CRC32()
        crc32.reset()
        // Kotlin's toByteArray encodes as UTF-8. The result is an unsigned 32-bit value held in a
        // Long.
        crc32.update(s.lowercase(Locale.ENGLISH).toByteArray())
        return crc32.value
    }

    private object BatchSender : Function<Any, Any> {
        override fun apply(o: Any): Any {
            // sendEvents returns Unit, a non-null value, so the Single can emit it.
            return sendEvents(o as List<TrackEvent>)
        }
    }

    private object FlushCompleteAction : Action {
        override fun run() {
            flushPending = false
        }
    }

    // Results and errors of the batch upload are ignored
    private object ResultConsumer : Consumer<Any> {
        override fun accept(t: Any) {}
    }

    private object ErrorConsumer : Consumer<Throwable> {
        /**
         * Passing an error consumer keeps a failed upload from reaching RxJava's global error
         * handler.
         */
        override fun accept(t: Throwable) {}
    }
}
