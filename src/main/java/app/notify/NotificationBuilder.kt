/*
 * Maps a ResponseModel to a worker result in an RxJava chain by showing one notification for a
 * random wallpaper and then passing the worker and the NotifyModel list in listRef to
 * processNotifications. Both refs are read only inside apply, so their elements must be set before
 * it runs.
 */
package app.notify

import androidx.core.os.bundleOf
import androidx.work.ListenableWorker
import app.config.AdConfig
import app.device.notification.NotificationHelper
import app.util.BitmapLoader
import com.dordario.girl.wallpapers.data.api.ResponseModel
import com.dordario.girl.wallpapers.data.model.NotifyModel
import com.dordario.girl.wallpapers.data.model.WallpaperModel
import com.dordario.girl.wallpapers.services.worker.NotificationOnlineWorker
import com.google.gson.Gson
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import java.util.Random
import kotlin.math.min

class NotificationBuilder<T : Any, R>(
    private val workerHolder: NotificationOnlineWorker.WorkerHolder,
    private val notifyRef: Ref.ObjectRef<*>,
    private val listRef: Ref.ObjectRef<*>
) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        t as ResponseModel<*>
        // Pick a random wallpaper among the first 10 results
        val size = min(t.data.size, 10)
        // With empty data no notification is shown, but the processing below still runs.
        if (size > 0) {
            val model = t.data[Random().nextInt(size)] as WallpaperModel
            val bitmap = BitmapLoader.loadBitmap(model.toUrl(false, true))
            val worker = workerHolder.worker
            val notifyModel = notifyRef.element as NotifyModel
            // On a match, DATA carries the hashtag with the weekend action; otherwise DATA is the
            // wallpaper as JSON.
            val isWeekend = worker.hashTagCouple == AdConfig.config.hashTagCouple
            NotificationHelper.showNotification(
                bundleOf(
                    "TITLE" to notifyModel.name,
                    "MESSAGE" to notifyModel.description,
                    "DATA" to (if (isWeekend) worker.hashTagCouple else Gson().toJson(model)),
                    "ACTION" to (if (isWeekend) "NotificationWeekendWorker" else "NotificationOnlineWorker")
                ), bitmap
            )
        }
        NotificationOnlineWorker.processNotifications(workerHolder.worker, listRef.element as MutableList<NotifyModel>)
        // Success is returned even when nothing was shown, and the unchecked cast assumes R is a
        // worker result.
        return ListenableWorker.Result.success() as R
    }
}
