/*
 * Sets up the application for the whole process. It publishes itself in App.instance and starts
 * DeviceMetrics before BaseApplication.onCreate runs. It then gives WorkManager a configuration
 * built on the injected worker factory, so workers get their dependencies from the graph.
 */
package com.dordario.girl.wallpapers

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.BaseApplication
import app.device.DeviceMetrics
import app.data.prefs.AppSettings

/**
 * The application. BaseApplication.onCreate injects [workerFactory] and [settings] from the app's graph.
 */
class App : BaseApplication(), Configuration.Provider {
    /**
     * lateinit: reading it before BaseApplication.onCreate assigns it throws, so WorkManager must
     * not be started earlier.
     */
    lateinit var workerFactory: HiltWorkerFactory
    lateinit var settings: AppSettings

    override fun onCreate() {
        // Set before super.onCreate so anything BaseApplication starts can already reach
        // App.instance and the device metrics.
        instance = this
        DeviceMetrics.init(this)
        super.onCreate()
    }

    // WorkManager starts on demand with this (the manifest declares no default initializer), so the
    // graph's factories make the workers.
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()

    companion object {
        /** The running application: App.instance, or App.getInstance() from Java. */
        @JvmStatic
        lateinit var instance: App

        // Callers reach the same application under this name too.
        @JvmStatic fun getContext(): App = instance
    }
}
