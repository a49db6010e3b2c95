package com.dordario.girl.wallpapers.services.worker

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import app.util.BitmapLoader
import app.device.notification.NotificationHelper
import app.data.prefs.AppSettings
import app.data.api.WallpaperApi
import app.config.RemoteConfig
import app.config.ApiConstants.ApiEndpoints
import com.google.gson.Gson

import com.dordario.girl.wallpapers.App
import com.dordario.girl.wallpapers.R
import com.dordario.girl.wallpapers.data.api.ResponseModel
import com.dordario.girl.wallpapers.data.model.WallpaperModel
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase

import io.reactivex.Single

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Worker that shows a reminder notification with a not-yet-seen wallpaper, then schedules its own
 * next run from a step list in remote config.
 */
class LastTimeChangedWallpaperWorker(
    val storage: AppSettings,
    val api: WallpaperApi,
    val database: AppDatabase,
    context: Context,
    workerParams: WorkerParameters
) : RxWorker(context, workerParams) {

    companion object {
        /**
         * Moves to the next step of the current scenario and schedules the run for it. The next
         * index stops at the last step, so for steps "24,72,168" index 0 gives index 1 and 72
         * hours, and index 2 stays at 2 with 168. The index is saved before the delay is parsed.
         * Any exception, such as a scenario or step index past the end or a step that is not a
         * number, ends the method with nothing scheduled.
         */
        fun advanceScenarioAndReschedule(worker: LastTimeChangedWallpaperWorker) {
            try {
                val scenario = RemoteConfig.current.scenarioChangedWallpaper.split(";")[worker.scenarioIndex]
                val steps = scenario.split(",")
                val nextIndex = if (worker.stepIndex < steps.size - 1) worker.stepIndex + 1 else worker.stepIndex
                worker.storage.setScenarioChangedWallpaperIndex(nextIndex)
                val nextDelay = steps[nextIndex].toInt()
                scheduleWork(nextDelay)
            } catch (_: Exception) {
            }
        }

        fun scheduleWork(delay: Int) {
            // A zero or negative step schedules nothing, which stops the reminder chain.
            if (delay <= 0) return

            val calendar = Calendar.getInstance()
            val now = calendar.timeInMillis

            calendar.add(Calendar.HOUR_OF_DAY, delay)

            // Keep the reminder out of night hours
            val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
            // A target at 23:00 moves back to 19:00. A target at 03:15 moves forward to 08:15 on
            // the same day.
            if (hourOfDay >= 22) {
                calendar.add(Calendar.HOUR_OF_DAY, -4)
            } else if (hourOfDay <= 7) {
                calendar.set(Calendar.HOUR_OF_DAY, 8)
            }

            // The delay is measured from the unadjusted current time, so it includes the
            // night-hour shift.
            val initialDelay = calendar.timeInMillis - now

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequest.Builder(LastTimeChangedWallpaperWorker::class.java)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build()

            // REPLACE swaps out any pending request under this name, so only one reminder run is
            // queued at a time.
            WorkManager.getInstance(App.getContext())
                .enqueueUniqueWork("LastTimeChangedWallpaperWorker", ExistingWorkPolicy.REPLACE, request)
        }
    }

    /**
     * Both indices are read from storage at the start of createWork. They pick the notification
     * text and the next step in advanceScenarioAndReschedule.
     */
    var scenarioIndex = 0
    var stepIndex = 0

    /**
     * Used when scenarioIndex is not 1 and indexed by stepIndex, so only steps 0 to 2 have text.
     */
    val reminderTextPairs: Array<Pair<Int, Int>> = arrayOf(
        R.string.unused_notification_title to R.string.unused_notification_description,
        R.string.unused_in_days_notification_title to R.string.unused_in_days_notification_description,
        R.string.unused_in_days_notification_alternative_title to R.string.unused_in_days_notification_alternative_description
    )

    /**
     * Used for scenario 1, where only steps 0 and 1 have text.
     */
    val secondReminderTextPairs: Array<Pair<Int, Int>> = arrayOf(
        R.string.unused_notification_second_title to R.string.unused_notification_second_description,
        R.string.unused_notification_third_title to R.string.unused_notification_third_description
    )

    public override fun createWork(): Single<Result> {
        scenarioIndex = storage.getScenarioChangedWallpaper()
        stepIndex = storage.getScenarioChangedWallpaperIndex()

        // The callable runs on subscription, after the endpoints are set up from storage.
        return Single.fromCallable {
            ApiEndpoints.init(storage)
            database.wallpaperDao().getBestHashTags(true, RemoteConfig.current.bestHashTagNum)
        }
            .flatMap { category: String ->
                val gender = ApiEndpoints.genderUrl(storage.gender)
                // Two hours is 7,200,000 ms.
                val cacheTime = TimeUnit.HOURS.toMillis(2)
                // "none" means no best hashtag was found, so the general gender feed is used
                // instead of a category URL.
                if (category == "none") {
                    api.fetchWallpaperIfNotExpired(gender, cacheTime)
                } else {
                    val url = ApiEndpoints.buildWallpaperUrl(category, storage.gender, 1, true, true)
                    // An empty category result falls back to the gender feed. Errors in this
                    // branch become an empty response.
                    api.fetchWallpaperIfNotExpired(url, cacheTime)
                        .flatMap { response ->
                            if (response.data.isEmpty()) api.fetchWallpaperIfNotExpired(gender, cacheTime)
                            else Single.just(response)
                        }
                        .onErrorReturnItem(ResponseModel<WallpaperModel>())
                }
            }
            .onErrorReturnItem(ResponseModel<WallpaperModel>())
            .map { responseModel ->
                val bestHashTagDao = database.bestHashTagDao()
                // First wallpaper that is not stored yet
                val newWallpaper = responseModel.data.find { bestHashTagDao.getById(it.id) == null }
                newWallpaper?.let {
                    // The chosen wallpaper is stored, so the same item is not offered again on a
                    // later run.
                    bestHashTagDao.insert(it)
                    val bitmap = BitmapLoader.loadBitmap(it.toUrl(false, true))

                    val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    var isAppInForeground = false
                    // A null process list leaves isAppInForeground false.
                    activityManager.runningAppProcesses?.let { processes ->
                        isAppInForeground = processes.any {
                            it.processName == applicationContext.packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        }
                    }

                    if (!isAppInForeground) {
                        try {
                            var days: Int? = null
                            // With scenario 0, steps 1 and 2 add a day count of 3 or 7 to the
                            // title format. Step 0 passes null.
                            val pair = if (scenarioIndex == 1) {
                                secondReminderTextPairs[stepIndex]
                            } else {
                                days = if (stepIndex == 1) 3 else if (stepIndex == 2) 7 else null
                                reminderTextPairs[stepIndex]
                            }
                            val info = Bundle().apply {
                                putString("TITLE", applicationContext.getString(pair.first).format(days))
                                putString("MESSAGE", applicationContext.getString(pair.second))
                                putString("DATA", Gson().toJson(it))
                                putString("ACTION", "LastTimeChangedWallpaperWorker")
                            }
                            NotificationHelper.showNotification(info, bitmap)
                        } catch (_: Exception) {
                        }
                    }
                }
                // Rescheduling happens whether or not a new wallpaper was found.
                advanceScenarioAndReschedule(this)
                Result.success()
            }
            .doOnError {
                // Errors from the map step still advance the scenario. The result is then success,
                // so WorkManager does not retry this run.
                advanceScenarioAndReschedule(this)
            }
            .onErrorReturnItem(Result.success())
    }
}
