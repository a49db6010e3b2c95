/*
 * Drives the main screen's startup: picks a country, fetches and loads the remote config through
 * an RxJava chain, and reports the result on resultLiveData, with onRetry calling loadCountry
 * again a limited number of times. The loading flag and attemptCount are shared by loadCountry,
 * its doFinally action and onRetry, so a new load starts only after loading has been reset.
 * Notification work is rescheduled through WorkManager on the io scheduler. The companion works
 * out when the next push should go out from stored counters and the remote scenario string.
 * Subscriptions are collected in disposables, which onCleared disposes.
 */
package com.dordario.girl.wallpapers.ui.main

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import app.analytics.Analytics
import app.config.Defaults
import app.config.RemoteConfig
import app.config.ApiConstants
import app.data.api.WallpaperApi
import app.data.prefs.AppSettings
import app.network.NetworkChecker
import app.ui.viewmodel.BaseViewModel
import c.a.a.a.wallpaper.WallpaperSetter
import app.wallpaper.main.ClearLoadingFlagAction
import app.wallpaper.main.ConfigErrorConsumer
import app.wallpaper.main.ConfigFetchFunction
import app.wallpaper.main.ConfigLoadFunction
import app.wallpaper.main.ConfigResultConsumer
import app.wallpaper.main.LocalizedWallpaperSource
import app.wallpaper.main.LoadingFailedConsumer
import app.wallpaper.main.VideoFileSaveCallable
import app.wallpaper.main.WallpaperChangerConsumer
import app.wallpaper.main.WallpaperLoadConsumer
import com.dordario.girl.wallpapers.data.model.ConfigModel
import com.facebook.appevents.AppEventsLogger
import com.dordario.girl.wallpapers.App
import com.dordario.girl.wallpapers.services.worker.DownloadNotificationDataWorker
import com.dordario.girl.wallpapers.services.worker.NotificationWorker
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import app.wallpaper.main.WallpaperUrlBuilder
import com.dordario.girl.wallpapers.data.model.OriginStorage
import java.io.File
import java.util.Calendar
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class MainViewModel(@JvmField val api: WallpaperApi, @JvmField val storage: AppSettings) :
    BaseViewModel() {

    @JvmField
    val wallpaperResult = MutableLiveData<Boolean>()
    var selectedIndex = -1
    @JvmField var refreshDisposable: Disposable? = null
    @JvmField val resultLiveData = MutableLiveData<Boolean>()
    /**
     * Read once when the view model is built; onRetry checks it to decide whether to try the
     * server again.
     */
    @JvmField
    var hasSavedFlag = ApiConstants.ApiEndpoints.readSavedFlag(storage)

    private var attemptCount = 0

    fun getResultLiveData() = resultLiveData

    /**
     * With ad-free mode on, the config chain never runs and the screen is told to go on at once.
     */
    fun loadCountry() {
        if (RemoteConfig.isAdFree) {
            resultLiveData.postValue(true)
            return
        }

        // The loading guard drops a second call while a chain is still running; attemptCount is
        // raised before the load starts, so the first call leaves it at 1.
        if (!loading) {
            attemptCount++
            loading = true
            // When the configured country still equals the default, the country comes from
            // LocalizedWallpaperSource; otherwise the known name goes straight into the fetch and
            // load steps.
            val single = if (RemoteConfig.countryName
                == RemoteConfig.defaultCountry
            )
                Single.create(LocalizedWallpaperSource<String>(this))
            else
                Single.just(RemoteConfig.countryName)
            // doFinally runs ClearLoadingFlagAction on success, error or dispose, all work runs on
            // the io scheduler, and both consumers are called on the main thread.
            disposables.add(single
                .flatMap(ConfigFetchFunction<String, String>(this))
                .flatMap(ConfigLoadFunction<String, ConfigModel>(this))
                .doFinally(ClearLoadingFlagAction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConfigResultConsumer<ConfigModel>(this), ConfigErrorConsumer<Throwable>(this))
            )
        }
    }

    /**
     * Clearing loading first is what lets the loadCountry call below get past its guard.
     */
    fun onRetry() {
        loading = false
        if (NetworkChecker.isNetworkConnected()) {
            // Пытаемся загрузить конфиг с сервера только два раза и только если нет сохранённого флага.
            if (attemptCount < 2 && !hasSavedFlag) {
                // attemptCount is 0 only if loadCountry has never started a chain, so the failure
                // event is logged at most while that holds.
                if (attemptCount == 0) {
                    Analytics.logEvent(Analytics.AnalyticsEvent.LoadedConfigFailed)
                }

                loadCountry()
            } else {
                ApiConstants.ApiEndpoints.readSavedFlag(storage)
                resultLiveData.postValue(true)
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
        refreshDisposable?.dispose()
    }

    fun scheduleNotifications() {
        disposables.add(
            Completable.fromCallable(Callable {
                // The three unique works are cancelled whatever the setting, so turning
                // notifications off also drops any pending work.
                WorkManagerImpl.getInstance(App.getContext())
                    .cancelUniqueWork("NotificationHashTagsWorker")

                WorkManagerImpl.getInstance(App.getContext())
                    .cancelUniqueWork("NotificationWeekendWorker")
                val isOnNotify = storage.isOnNotify
                // скачиваем данные для нотификации
                WorkManagerImpl.getInstance(App.getContext())
                    .cancelUniqueWork("DownloadNotificationDataWorker")
                if (isOnNotify) {

                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()

                    // The download runs once, 10 seconds later, only with a connected network;
                    // REPLACE swaps out any queued copy of the same unique name.
                    val work = OneTimeWorkRequest.Builder(
                        DownloadNotificationDataWorker::class.java
                    )
                        .setInitialDelay(
                            10000,
                            TimeUnit.MILLISECONDS
                        )
                        .setConstraints(constraints)
                        .build()


                    WorkManagerImpl.getInstance(App.getContext())
                        .enqueueUniqueWork(
                            "DownloadNotificationDataWorker",
                            ExistingWorkPolicy.REPLACE,
                            work
                        )

                }

                // The weekend notification is only scheduled when Defaults returns a config.
                if (isOnNotify && Defaults
                        .defaultConfig() != null
                ) {
                    NotificationWorker
                        .scheduleIn(getTimeToNextWeekendNotify(storage))
                }

            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmptyAction)
        )

    }

    // Время в мс до следующего уведомления: ближайшие выходные, случайный час с 7 до 21.
    private fun getTimeToNextWeekendNotify(storage: AppSettings): Long {
        // Monday to Thursday moves to Friday of the same week, Friday and Saturday move one day
        // ahead, and Sunday moves six days ahead to Saturday.
        val cal = Calendar.getInstance()
        val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
        if (dayOfWeek != Calendar.SUNDAY) {
            if (dayOfWeek != Calendar.FRIDAY && dayOfWeek != Calendar.SATURDAY) {
                cal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY)
            } else {
                cal.add(Calendar.DAY_OF_MONTH, 1)
            }
        } else {
            cal.add(Calendar.DAY_OF_MONTH, 6)
        }
        // nextInt(15) gives 0 to 14, so the hour is 7 to 21.
        cal.set(Calendar.HOUR_OF_DAY, Random().nextInt(15) + 7)
        cal.set(Calendar.MINUTE, 0)
        // A stored time of 0, or none, skips the same-week check.
        val lastTime = storage.getObject("last_time_notify", Long::class) ?: 0L
        if (lastTime > 0L) {
            val lastCal = Calendar.getInstance()
            lastCal.timeInMillis = lastTime
            // на этой неделе уже уведомляли - переносим на следующую
            if (lastCal.get(Calendar.WEEK_OF_YEAR) == cal.get(Calendar.WEEK_OF_YEAR)
                && lastCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
            ) {
                cal.add(Calendar.WEEK_OF_YEAR, 1)
            }
        }
        // Returns milliseconds from now; for example, Tuesday 10:00 with a pick of Friday 09:00
        // gives three days less one hour.
        return cal.timeInMillis - Calendar.getInstance().timeInMillis
    }

    fun checkLiveWallpaperSupport() {
        // The marker is stored before logging, so the support event is logged only while the
        // marker is missing or false.
        val saved = storage.getObject("DevicesIsSupportedLiveWallpaper", Boolean::class)
        if (saved == null || !saved) {
            storage.putObject("DevicesIsSupportedLiveWallpaper", true)
            val name = Build.HARDWARE + "_" + Build.MODEL
            val event = if (WallpaperSetter.liveWallpaperSupported.value as Boolean) {
                "IsSupportedLiveWallpaper"
            } else {
                "IsNotSupportedLiveWallpaper"
            }
            Analytics.logCustomEvent(event, name)
        }
    }

    /** One fetch of the origin storage; a failed request completes empty. */
    @Suppress("UNCHECKED_CAST")
    fun fetchLatestWallpapers(): Observable<OriginStorage> = WallpaperUrlBuilder<Long, OriginStorage>(this).apply(0L) as Observable<OriginStorage>

    /** Saves the video as the live wallpaper's file; wallpaperResult then tells whether it worked. */
    fun setLiveWallpaper(path: String) {
        // doOnSubscribe runs when subscribe is called, before the file work starts on the io
        // scheduler; the success and failure consumers then run on the main thread.
        disposables.add(Single.fromCallable(VideoFileSaveCallable<File>(this, path))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(WallpaperLoadConsumer<Disposable>(this))
            .subscribe(WallpaperChangerConsumer<File>(this), LoadingFailedConsumer<Throwable>(this)))
    }

    /**
     * Completion callback for scheduleNotifications, which needs no result.
     */
    internal object EmptyAction : Action {
        override fun run() {}
    }

    companion object {
        @JvmStatic
        fun resolveCountryCode(model: MainViewModel, code: String): String {
            // Only a two-letter code after trimming and upper-casing is accepted and stored; " us
            // " becomes "US", while "USA" or an empty string returns the stored country.
            val resultCode = code.trim().toUpperCase()

            if (resultCode.length == 2) {
                model.storage.country = resultCode

                return resultCode
            }

            //load saved from storage
            return model.storage.country
        }

        /**
         * Считает задержку до следующего push-уведомления по сценарию из конфига.
         *
         * @return значение в часах, когда нужно отправить пуш, если приложение не открывается.
         *         0, если пуш не надо отправлять.
         */
        @JvmStatic
        fun notificationDelayHours(localStorage: AppSettings, countOpen: Boolean): Int {
            return try {
                val isOnNotify = localStorage.isOnNotify
                // если заблокированы все оповещения, то не отправлять вообще
                if (!isOnNotify) {
                    return 0
                }


                // With countOpen set, the open counter goes up by one, and the first-open event is
                // logged only when it was still 0.
                var countOpenApp = localStorage.getObject("count_open_app", Int::class) ?: 0
                if (countOpen) {
                    if (countOpenApp == 0) {
                        AppEventsLogger.newLogger(App.getContext()).logEvent("first_open")
                    }
                    localStorage.putObject("count_open_app", ++countOpenApp)
                }
                // Scenarios are separated by ";" and hours by ","; scenario 0 is used until the
                // app has been opened more than once, then scenario 1.
                val notify = RemoteConfig.configData.scenarioNotify.split(";")
                val scenarioId: Int = if (countOpenApp > 1) 1 else 0

                val items = notify[scenarioId].split(",")
                var index = 0
                // The stored value is "scenario,index"; the index moves on only when the stored
                // scenario matches, so a scenario change keeps the old index and lets the wrap
                // below reset it if it is out of range.
                localStorage.getObject("index_notification_hashtags", String::class)
                    ?.split(",")?.let {
                        index = it[1].toInt()
                        if (it[0].toInt() == scenarioId) {
                            index++
                        }
                    }

                // With items "24,48" and a stored "0,1" in scenario 0, the index becomes 2, wraps
                // to 0, and the push uses 24 hours.
                if (index >= items.size) {
                    index = 0
                }
                localStorage.putObject(
                    "index_notification_hashtags",
                    "$scenarioId,$index"
                )

                val delayH: Int = items[index].toInt()
                val today = Calendar.getInstance()
                val todayH = today.timeInMillis
                today.add(Calendar.HOUR_OF_DAY, delayH)
                val hOfDay = today.get(Calendar.HOUR_OF_DAY)

                // ночью не отправляем - переносим на утро
                if (hOfDay >= 22 && hOfDay <= 23) {
                    today.add(Calendar.HOUR_OF_DAY, 10)
                } else if (hOfDay <= 7) {
                    today.set(Calendar.HOUR_OF_DAY, 8)
                }

                // Whole hours, truncated; for example, at 20:30 a delay of 2 lands at 22:30, moves
                // to 08:30, and gives 12.
                var delayInTime = ((today.timeInMillis - todayH) / 3600000).toInt()
                if (delayInTime <= 0) delayInTime = 0

                delayInTime

            } catch (ignored: Exception) {
                //если что-то пошло не так - не отправлять!
                0
            }

        }
    }
}
