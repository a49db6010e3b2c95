/*
 * Hosts the app's fragments in one container, opening with a splash screen, and runs one-time
 * start-up once the view model's result flag turns true or a saved flag is set: wallpaper loading,
 * ads, a remote-config version check and notification scheduling. Two LiveData sources share
 * ViewModelObserver: network state (index 0) queues a country reload or shows a no-connection
 * screen, and the start-up result (index 1) runs initAfterStart, launch-intent handling and a
 * periodic refresh stream. Incoming intents for shared images, videos and notification payloads go
 * to the editor, the live-wallpaper chooser, a detail screen or search, and are then emptied.
 * onPause stores pending metrics and schedules reminder workers, which onResume cancels while the
 * container is visible; onDestroy enqueues a clean-up worker and releases static caches.
 */
package com.dordario.girl.wallpapers.ui.main

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dordario.girl.wallpapers.App
import com.dordario.girl.wallpapers.R
import com.dordario.girl.wallpapers.ads.OpenAdManager
import app.config.AppConfig
import com.dordario.girl.wallpapers.data.model.OriginStorage
import com.dordario.girl.wallpapers.data.model.WallpaperModel
import app.binding.FrameBinding
import c.a.a.a.ads.AdManager
import com.dordario.girl.wallpapers.services.wallpaper.LiveWallpaper
import com.dordario.girl.wallpapers.services.worker.ClearDataWorker
import com.dordario.girl.wallpapers.services.worker.LastTimeChangedWallpaperWorker
import com.dordario.girl.wallpapers.services.worker.LoggerWorker
import com.dordario.girl.wallpapers.services.worker.NotificationHashTagsWorker
import app.analytics.Analytics
import app.analytics.MetricsTracker
import app.ui.list.ListSource
import app.preview.DetailFragment
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.InviteRateDialog
import app.ui.dialog.MoreAppDialog
import app.ui.dialog.SetWallpaperDialog
import app.wallpaper.editor.EditorFragment
import app.main.viewmodel.rx.MainFragment
import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel
import app.search.SearchFragment
import app.hilt.SplashFragment
import app.wallpaper.main.BaseMainActivity
import app.wallpaper.main.ActivityFinishAction
import app.wallpaper.main.NoOpFunction0
import app.wallpaper.main.OpenUrlAction
import app.wallpaper.main.OriginStorageConsumer
import app.wallpaper.main.ErrorDisposeConsumer
import app.wallpaper.main.VideoStorageTask
import app.wallpaper.main.WallpaperSetResultObserver
import app.wallpaper.main.WallpaperUrlBuilder
import c.g.b.e.e.a.Extensions
import app.network.NetworkChecker
import app.network.NetworkLiveData
import c.a.a.a.wallpaper.WallpaperSetter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The view model's result LiveData and saved flag gate start-up and intent handling, and the
 * binding's frame is checked in onBackPressed.
 */
class MainActivity : BaseMainActivity<FrameBinding, MainViewModel>() {

    override val layoutRes = R.layout.activity_main

    /**
     * True once the rate dialog has been scheduled or the stored rate_app_key says it was handled,
     * so showDelayedFragment shows InviteRateDialog at most once.
     */
    private var rated = false
    /**
     * Holds an image URI while storage permissions are requested with code 100;
     * onRequestPermissionsResult opens it and clears it.
     */
    private var pendingUri: Uri? = null
    /**
     * Set when showDelayedFragment is called while the activity can't show a dialog, so onResume
     * can call it again.
     */
    private var pendingDelayedFragment = false

    /**
     * Comes from the lazy viewModels helper at the end of the file, so the first access in
     * onCreate creates it with this activity as owner.
     */
    private val mainFragmentViewModel: MainFragmentViewModel by viewModels()
    /**
     * ViewModelObserver removes any queued copy before posting this, so at most one country reload
     * waits on the handler.
     */
    val refreshRunnable = Runnable {
        viewModel.loadCountry()
    }
    /**
     * Checked and set under synchronized(this) in initAfterStart, so start-up work runs once even
     * if the result LiveData fires again.
     */
    private var initialized = false

    var collapsed = false
    var launchIntentHandled = false
    /**
     * Set by openMainFragment; handleLaunchIntent needs it before it handles anything.
     */
    private var mainOpened = false

    /**
     * The intent the app was launched with (a shared file, a notification) is handled once, over the
     * home screen and after the start (config loaded or the saved flag): whichever of the two comes
     * last calls it through.
     */
    fun handleLaunchIntent() {
        // Example: if the result turns true before the home screen exists, the observer's call
        // returns here and openMainFragment's later call passes.
        if (launchIntentHandled || !mainOpened || (viewModel.resultLiveData.value != true && !viewModel.hasSavedFlag)) return
        // Marked before handling, so later calls from either path stop at the guard.
        launchIntentHandled = true
        handleIntent(intent)
    }
    /**
     * Pauses the home screen video before another fragment is attached over it;
     * handleBackNavigation resumes it.
     */
    override fun attachFragment(f: Fragment?, addToBackStack: Boolean, id: Int, tag: String) {
        findFragmentByClass(MainFragment::class, "MainFragment")?.setVideoPlayback(false)
        super.attachFragment(f, addToBackStack, id, tag)
    }

    /**
     * Resumes the home video only while fragments remain, and returns false in every case.
     */
    override fun handleBackNavigation(): Boolean {
        if (hasFragments()) findFragmentByClass(MainFragment::class, "MainFragment")?.setVideoPlayback(true)
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ConfigObserver does nothing with the value; observing keeps refreshing active for this
        // activity's lifecycle.
        mainFragmentViewModel.refreshing.observe(this, ConfigObserver())
        postActionIfAttached(::pushSplashFragment)
        // RxJava errors that reach the global handler go to ErrorLogger, whose accept ignores
        // them.
        RxJavaPlugins.setErrorHandler(ErrorLogger.instance)
        // The second argument picks the branch in ViewModelObserver.onChanged: 0 for connectivity,
        // 1 for the start-up result.
        NetworkLiveData().observe(this, ViewModelObserver(this, 0))
        viewModel.resultLiveData.observe(this, ViewModelObserver(this, 1))
        MetricsTracker.obtainClient()
    }

    private fun pushSplashFragment() {
        // The splash gets the saved flag under key SplashFragment and replaces the container
        // without a back-stack entry.
        showFragment(SplashFragment::class, bundleOf("SplashFragment" to viewModel.hasSavedFlag), "SplashFragment", false, replace = true)
    }

    fun showDelayedFragment() {
        // While finishing, destroyed or inactive, the request is only remembered for onResume.
        if (isFinishing || isDestroyed || !isActive) {
            pendingDelayedFragment = true
            return
        }
        if (!rated) {
            rated = true
            // Shown 2000 ms later under tag javaClass, the same tag onBackPressed checks before
            // showing MoreAppDialog, so only one of the two dialogs appears at a time.
            postDelayed({ InviteRateDialog().show(supportFragmentManager, "javaClass") }, DateUtils.SECOND_IN_MILLIS * 2)
        }
    }

    override fun onResume() {
        super.onResume()
        // While the container is visible, notification counters reset and both reminder workers
        // scheduled in onPause are cancelled.
        if (isContainerVisible()) {
            viewModel.storage.setNotifyCount(0)
            viewModel.storage.setNotifyIndex(0)
            // A negative selectedIndex means no delay has been computed yet; onPause later uses it
            // as the delay in hours.
            if (viewModel.selectedIndex < 0) viewModel.selectedIndex = MainViewModel.notificationDelayHours(viewModel.storage, true)
            WorkManager.getInstance(App.instance).cancelUniqueWork(NotificationHashTagsWorker::class.java.simpleName)
            WorkManager.getInstance(App.instance).cancelUniqueWork(LastTimeChangedWallpaperWorker::class.java.simpleName)
        }
        if (pendingDelayedFragment) {
            showDelayedFragment()
            pendingDelayedFragment = false
        }
        // Lowercased with the English locale so casing rules of the device language can't change
        // the code being compared.
        val lang = Locale.getDefault().language.lowercase(Locale.ENGLISH)
        // After the splash has finished, a language change rebuilds the fragment stack so the home
        // screen reloads; AppConfig.language is updated first so the next resume doesn't repeat
        // this.
        if (lang != AppConfig.language && SplashFragment.isFinished)
            postActionIfAttached {
                AppConfig.language = lang
                popAllFragments()
                openMainFragment()
            }
    }

    /**
     * New intents on a running instance bypass handleLaunchIntent's gating; handleIntent still
     * requires start-up to be done.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Does nothing before start-up is done (result true or saved flag); afterwards it routes
     * images, videos and notification bundles, then empties the intent.
     */
    fun handleIntent(intent: Intent?) {
        if (viewModel.resultLiveData.value == true || viewModel.hasSavedFlag) {
            var uri: Uri? = null
            when (intent?.action) {
                Intent.ACTION_SEND -> {
                    // For ACTION_SEND only the first clip item's URI is used; a missing or empty
                    // clip leaves uri null.
                    val data = intent?.clipData
                    if (data != null && data.itemCount > 0) uri = data.getItemAt(0).uri
                }
                Intent.ACTION_VIEW -> uri = intent?.data
            }
            if (uri != null) {
                val type = intent?.type
                if (type != null) {
                    if (type.startsWith("image/")) {
                        // Only ACTION_VIEW images check storage permissions; shared images open
                        // the editor straight away.
                        if (intent?.action == Intent.ACTION_VIEW) {
                            val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            val deniedPermissions = permissions.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }.toTypedArray()
                            if (deniedPermissions.isNotEmpty()) {
                                // Code 100 is matched in onRequestPermissionsResult, which opens
                                // pendingUri when every permission is granted.
                                ActivityCompat.requestPermissions(this, deniedPermissions, 100)
                                pendingUri = uri
                            } else openEditor(uri)
                        } else openEditor(uri)
                    } else if (type.startsWith("video/")) {
                        if (WallpaperSetter.INSTANCE.isLiveWallpaperSupported()) {
                            val videoUrl = uri.toString()
                            val currentWallpaper = WallpaperModel()
                            currentWallpaper.pathCacheFullVideo = videoUrl
                            // DetailFragment's static field carries the model to onActivityResult;
                            // the pair's first value is the same 3 used as the request code below.
                            DetailFragment.pendingWallpaper = 3 to currentWallpaper
                            val intentChoose = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                            intentChoose.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(App.instance, LiveWallpaper::class.java))
                            startActivityForResult(intentChoose, 3)
                        } else showToastRes(R.string.activity_not_found)
                    }
                    // Logged for any URI with a MIME type, including types that are neither image
                    // nor video.
                    Analytics.logEvent(Analytics.AnalyticsEvent.OpenFileFromLocalStorage, type)
                }
            }
            // Notification intents keep their data in the NOTIFICATION bundle extra; other intents
            // use their extras directly.
            val bundle = if (intent != null) {
                if (intent.action == "com.dordario.girl.wallpapers.notification")
                    intent.getBundleExtra("NOTIFICATION") else intent.extras
            } else null
            val jsonData = bundle?.getString("DATA")
            if (!jsonData.isNullOrEmpty()) {
                val action = bundle?.getString("ACTION")
                // These three actions share one payload: DATA holds a JSON WallpaperModel, shown
                // alone in a DetailFragment.
                if (action == "NotificationHashTagsWorker" ||
                    action == "NotificationOnlineWorker" ||
                    action == "LastTimeChangedWallpaperWorker") {
                    try {
                        val wallpaper = Gson().fromJson<WallpaperModel>(jsonData, object : TypeToken<WallpaperModel>() {}.type)
                        // A model with an empty id opens nothing, but the event is still logged.
                        if (wallpaper.id.isNotEmpty()) {
                            val detailFragment = DetailFragment.newInstance(ListSource.MAIN, listOf(wallpaper), 0, null)
                            showFragment(detailFragment, tag = "DetailFragment_NOTIFY", addToBackStack = false)
                        }
                        Analytics.logCustomEvent(action)
                    } catch (ex: Exception) {
                        Analytics.logEvent(Analytics.AnalyticsEvent.OpenFromNotifyHashTagsFail, ex.toString())
                    }
                } else if (action == "NotificationWeekendWorker") {
                    val title = bundle?.getString("TITLE")
                    // Strips the keysearch: prefix, so a payload keysearch:cats becomes the query
                    // cats.
                    val keySearch = jsonData.replace("keysearch:", "")
                    val frag = findFragmentByClass(SearchFragment::class)
                    // An open search screen is reused; otherwise a new one gets the query under
                    // key 1 and the title under key 2.
                    if (frag != null) frag.applyInitialQuery(keySearch, title)
                    else showFragment(SearchFragment().apply { arguments = bundleOf("1" to keySearch, "2" to title) }, tag = "SearchFragment", addToBackStack = false, replace = true)
                    Analytics.logCustomEvent(action)
                }
            }
            // Emptying the intent means a later call with this same intent object finds no action,
            // data or extras to handle.
            intent?.replaceExtras(null as Bundle?)
            intent?.action = null
            intent?.data = null
            intent?.flags = 0
        }
    }

    fun openEditor(uri: Uri) {
        // Any open editor is popped without animation and the set-wallpaper dialog closed before a
        // fresh editor is shown.
        findFragmentByClass(EditorFragment::class)?.dismissOnDetach(animate = false)
        try {
            // Any exception from dismissing is ignored, and the static reference is cleared either
            // way.
            SetWallpaperDialog.currentDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {}
        SetWallpaperDialog.currentDialog = null
        findFragmentByClass(SearchFragment::class)?.setAppBarScrollable(false)
        // The timestamp makes the value under key 1 different for each editor opened.
        showFragment(EditorFragment().apply { arguments = bundleOf("1" to "EditorFragment" + System.currentTimeMillis(), "EditorFragment" to uri) }, addToBackStack = false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 3 is the live-wallpaper chooser started in handleIntent.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                val wallpaper = DetailFragment.pendingWallpaper?.second
                // Prefers the cached local video path and falls back to the model's URL.
                val pathCacheFullVideo = wallpaper?.let { it.pathCacheFullVideo ?: it.toUrl() }
                if (pathCacheFullVideo != null) {
                    // The hasObservers check adds the result observer only once, so repeated
                    // results don't stack observers.
                    if (!viewModel.wallpaperResult.hasObservers()) viewModel.wallpaperResult.observe(this, WallpaperSetResultObserver<Boolean>(this))
                    viewModel.setLiveWallpaper(pathCacheFullVideo)
                } else {
                    showToastRes(R.string.setting_wallpaper_failed)
                    handleBackNavigation()
                }
            } else handleBackNavigation()
        }
        // Cleared after every result, whatever the request code.
        DetailFragment.pendingWallpaper = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            // An empty grantResults (a cancelled request), a denial or a missing pendingUri falls
            // back to handleBackNavigation.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) pendingUri?.let { openEditor(it) } ?: handleBackNavigation() else handleBackNavigation()
        }
        // Cleared for every request code, so a stale URI can't be opened later.
        pendingUri = null
    }

    override fun onBackPressed() {
        // MoreAppDialog is offered only when fragments exist and the frame has children;
        // super.onBackPressed runs in every case.
        if (hasFragments() && binding.frame.childCount != 0) {
            // Falls back to an empty list when the home fragment or its adapter is absent.
            val images = findFragmentByClass(MainFragment::class, "MainFragment")?.viewModel?.moreAppAdapter?.items ?: emptyList()
            val fm = supportFragmentManager
            // On dismissal the user is thanked and ActivityFinishAction runs 100 ms later.
            val onDismiss = {
                Toast.makeText(App.instance, R.string.thanks_for_use, Toast.LENGTH_SHORT).show()
                postDelayed(ActivityFinishAction(this), 100)
            }
            // The lock together with the tag check keeps a second dialog from being shown while
            // one under javaClass exists.
            synchronized(MoreAppDialog.Companion) {
                if (fm.findFragmentByTag("javaClass") == null) {
                    MoreAppDialog().apply {
                        this.adapter.replaceItems(images)
                        this.onDismissListener = onDismiss
                    }.show(fm, "javaClass")
                }
            }
        }
        super.onBackPressed()
    }

    override fun onPause() {
        // Pending events are stored under a key such as logger_ plus the current milliseconds,
        // then handed to LoggerWorker by that key once a network is connected; clearing the list
        // keeps them from being stored twice.
        if (MetricsTracker.pendingEvents.isNotEmpty()) {
            val loggerKey = "logger_" + System.currentTimeMillis().toString()
            val logs = Gson().toJson(MetricsTracker.pendingEvents)
            MetricsTracker.pendingEvents.clear()
            App.instance.settings.putValue(loggerKey, logs)
            WorkManager.getInstance(App.instance).enqueue(OneTimeWorkRequestBuilder<LoggerWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(workDataOf("logger_work" to loggerKey))
                .addTag(loggerKey)
                .build())
        }
        if (isContainerVisible()) {
            if (viewModel.storage.isValid()) {
                // selectedIndex is the delay in hours: 6 schedules the hashtag notification six
                // hours later, replacing any earlier one; zero or less schedules nothing.
                viewModel.selectedIndex.let {index ->
                    if (index > 0) WorkManager.getInstance(App.instance).enqueueUniqueWork(NotificationHashTagsWorker::class.java.simpleName, ExistingWorkPolicy.REPLACE, OneTimeWorkRequestBuilder<NotificationHashTagsWorker>()
                        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).setInitialDelay(index.toLong(), TimeUnit.HOURS).build())
                }
                // The first number of the scenario string is passed to scheduleWork, so 12,3;24
                // gives 12; a non-numeric value throws and is ignored.
                if (!viewModel.storage.isEmpty()) try {
                    val scenario = AppConfig.config.scenarioChangedWallpaper
                    if (scenario.isNotEmpty()) LastTimeChangedWallpaperWorker.scheduleWork(scenario.split(";")[0].split(",")[0].toInt())
                } catch (e: Exception) {}
            }
        }
        super.onPause()
    }

    override fun onDestroy() {
        // REPLACE keeps a single clean-up worker pending whatever the number of destroyed
        // instances.
        WorkManager.getInstance(App.instance).enqueueUniqueWork(ClearDataWorker::class.java.simpleName, ExistingWorkPolicy.REPLACE, OneTimeWorkRequestBuilder<ClearDataWorker>().build())
        AppConfig.isRunning = false
        super.onDestroy()
        // Ad memory and the static wallpaper caches are released after super.onDestroy.
        NativeAdManager.clearMemoryAd()
        DetailFragment.pendingWallpaper = null
        DetailFragment.wallpaperCache.clear()
        MetricsTracker.release()
    }

    /**
     * Called from the start-up observer; it runs once, only with a network connection and while
     * not finishing, so a call made offline leaves initialized false for a later call.
     */
    fun initAfterStart() {
        synchronized(this) {
            if (!initialized && NetworkChecker.isNetworkConnected() && !isFinishing) {
                initialized = true
                mainFragmentViewModel.loadWallpapers(false)
                MetricsTracker.obtainClient()
                checkLatestVersion()
                // A stored rate_app_key of true keeps showDelayedFragment from showing the rate
                // dialog.
                rated = viewModel.storage.getObject("rate_app_key", Boolean::class) ?: false
                viewModel.scheduleNotifications()
                NativeAdManager.loadAd()
                NativeAdManager.loadRewardad()
                viewModel.checkLiveWallpaperSupport()
                // OpenAdManager must exist by now; a null INSTANCE throws NullPointerException.
                val openAdManager = OpenAdManager.INSTANCE ?: throw NullPointerException()
                App.instance.registerActivityLifecycleCallbacks(openAdManager)
                // Registered for both activity callbacks and the process lifecycle.
                ProcessLifecycleOwner.get().lifecycle.addObserver(openAdManager)
            }
        }
    }

    fun showUpdateDialog(critical: Boolean) {
        if (isFinishing || isDestroyed || !isActive) return
        // A critical update opens the package named by remote key update_pkg_name_key; otherwise
        // it opens this app's own package.
        val pkg = if (critical) FirebaseRemoteConfig.getInstance().getString("update_pkg_name_key").trim() else packageName
        val title = if (critical) getString(R.string.title_dialog_app_die) else getString(R.string.title_dialog_update_app, getString(R.string.app_name))
        // Only the non-critical dialog passes NoOpFunction0 as an action; the critical one passes
        // null in that slot.
        ConfirmDialog.ConfirmDialogCompanion.show(ConfirmDialog.Companion, supportFragmentManager, title, null, false, getString(R.string.skip), getString(R.string.update),
            true, false, null, if (critical) null else NoOpFunction0.INSTANCE, OpenUrlAction(pkg), 460)
    }

    fun checkLatestVersion() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Remote value is "<versionCode>" optionally followed by "_required"
                    val latestVersion = FirebaseRemoteConfig.getInstance().getString("latest_version_app")
                    if (latestVersion.trim().isNotEmpty()) {
                        val splitVersion = latestVersion.trim().split("_")
                        // Example: 31_required gives versionCode 31 and forceUpdate true; 30 gives
                        // 30 and false; a non-numeric first part gives 0, and the dialog appears
                        // only above 28.
                        val versionCode = if (splitVersion.isNotEmpty()) splitVersion[0].toIntOrNull() ?: 0 else 0
                        val forceUpdate = if (splitVersion.size >= 2) splitVersion[1].contains("required") else false
                        if (versionCode > 28) showUpdateDialog(forceUpdate)
                    }
                }
            }
    }

    /**
     * Pops this fragment through the activity's popFragment.
     */
    private fun Fragment.dismissOnDetach(animate: Boolean) = popFragment(this, animate = animate)

    /** True while this activity is in front with the home screen on top of its container (MainFragment then plays its video). */
    fun canShowAds(): Boolean = isActive && supportFragmentManager.findFragmentById(R.id.containerView) is MainFragment

    /**
     * Drops any old home fragment, puts a new one in the container with the load delay under
     * LOAD_DATA_DELAY_TAG, then marks the home screen open and retries the launch intent.
     */
    fun openMainFragment(loadDelay: Long = 0): MainFragment = synchronized(this) {
        window.setStatusBarTransparent(false)
        removeFragment("MainFragment")
        val mainFragment = MainFragment()
        replaceFragment(R.id.containerView, mainFragment, bundleOf("LOAD_DATA_DELAY_TAG" to loadDelay), "MainFragment", true)
        mainOpened = true
        handleLaunchIntent()
        mainFragment
    }
}

/**
 * One observer class serves two LiveData sources: index picks the branch, and element must be this
 * MainActivity.
 */
class ViewModelObserver<T>(private val element: Any, private val index: Int) : Observer<T> {
    override fun onChanged(value: T) {
        when (index) {
            0 -> {
                // True means connected: any ConfirmDialog is closed and a country reload is posted
                // after removing a queued one; false shows the no-connection screen.
                if (value as Boolean) {
                    element as MainActivity
                    synchronized(element) {
                        try {
                            element.findFragmentByClass(ConfirmDialog::class)?.dismissAllowingStateLoss()
                        } catch (error: Exception) {}
                    }
                    element.collapsed = false
                    element.handler.removeCallbacks(element.refreshRunnable)
                    if (!element.isFinishing && !element.isDestroyed) element.handler.postDelayed(element.refreshRunnable, 0)
                } else (element as MainActivity).showNoConnection()
            }
            1 -> {
                (element as MainActivity).initAfterStart()
                // Called right after initAfterStart, so the launch intent waits for both the
                // result and the home screen.
                element.handleLaunchIntent()
                if (NetworkChecker.isNetworkConnected()) {
                    val vm = element.viewModel
                    val interval = AppConfig.config.storageInterval
                    // With interval 60, fetchLatestWallpapers runs at 5, 65 and 125 s and so on;
                    // the earlier subscription is disposed first so only one poll runs.
                    if (interval > 0) {
                        vm.refreshDisposable?.dispose()
                        vm.refreshDisposable = Observable.interval(5, interval, TimeUnit.SECONDS, Schedulers.computation())
                            .flatMap { vm.fetchLatestWallpapers() }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.computation())
                            .subscribe(OriginStorageConsumer<OriginStorage>(vm), ErrorDisposeConsumer<Throwable>(vm))
                    }
                    // The video storage task runs once on the computation scheduler; its
                    // completion and errors are ignored.
                    vm.disposables.add(Completable.fromCallable(VideoStorageTask(vm))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.computation())
                        .subscribe({ }, { }))
                }
            }
            else -> throw NullPointerException()
        }
    }
}

/**
 * Accepts every value and does nothing with it.
 */
class ConfigObserver : Observer<Boolean> {
    override fun onChanged(value: Boolean) {}
}

/**
 * Singleton with a private constructor; accept ignores the throwable.
 */
class ErrorLogger private constructor(): Consumer<Throwable> { override fun accept(t: Throwable) {}

    companion object { val instance = ErrorLogger() } }

// The work-runtime-ktx and activity-ktx helpers this file uses (those libraries are not on the class path).
private inline fun <reified W : ListenableWorker> OneTimeWorkRequestBuilder() = OneTimeWorkRequest.Builder(W::class.java)

/**
 * Builds WorkManager input Data from key-value pairs, such as the logger key in onPause.
 */
private fun workDataOf(vararg pairs: Pair<String, Any?>): Data = Data.Builder().putAll(mapOf(*pairs)).build()

/**
 * Lazy, so the ViewModelProvider lookup runs on first access and returns this activity's instance.
 */
private inline fun <reified VM : ViewModel> ComponentActivity.viewModels(): Lazy<VM> = lazy { ViewModelProvider(this).get(VM::class.java) }

/**
 * Forwards ad calls to AdManager.INSTANCE.
 */
private object NativeAdManager {
    fun clearMemoryAd() = AdManager.INSTANCE.clearMemoryAd()
    fun loadAd() = AdManager.INSTANCE.loadInterstitial()
    fun loadRewardad() = AdManager.INSTANCE.loadRewarded()
}

/**
 * Passes the flag unchanged to Extensions.setLightStatusBar.
 */
private fun android.view.Window.setStatusBarTransparent(transparent: Boolean) = Extensions.setLightStatusBar(this, transparent)
