/*
 * Rotates the device wallpaper through a playlist read from the database, one item per run, and
 * reschedules itself as a unique one-time job. Each run takes the item at the stored index,
 * wrapping to zero past the end. It loads the image from a local URI, a cached playlist file or a
 * fresh download, then applies it to the screen chosen in settings. It then saves the next index
 * and enqueues the next run after the user's delay in minutes. A failed download retries in one
 * minute without advancing the index.
 */
package com.dordario.girl.wallpapers.services.worker

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.prefs.AppSettings
import app.config.ApiConstants
import app.storage.VideoFileStore
import app.util.BitmapLoader
import app.util.BitmapDecoder
import app.network.NetworkChecker
import c.a.a.a.wallpaper.WallpaperSetter
import c.a.a.a.wallpaper.WallpaperSetter.WallpaperTarget
import com.dordario.girl.wallpapers.App
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase
import java.util.concurrent.TimeUnit
import kotlin.math.max

class PeriodicWallpaperChangeWorker(
    val localStorage: AppSettings,
    val database: AppDatabase,
    context: Context,
    workerParameters: WorkerParameters
) :
    Worker(context, workerParameters) {

    override fun doWork(): Result {

        val playlistsList = database.bestHashTagDao().getWallpaperPlaylist()

        // With an empty playlist nothing is scheduled, so the chain of runs stops until schedule
        // is called again.
        if (playlistsList.isNotEmpty()) {

            // max guards against a negative stored index; for example, -1 becomes 0.
            var playlistCounter =
                max(localStorage.getCurrentPlaylistIndex(), 0) //before incrementing it by one to get the next item in playlist

            // For example, a stored index of 5 with a 5-item list wraps to 0.
            if (playlistCounter >= playlistsList.size) { //start from the beginning if reached the end of the list
                playlistCounter = 0
            }

            val wallpaper = playlistsList[playlistCounter]

            val delay = localStorage.getWcDelayTime()

            // The incremented value is what gets saved. With 3 items and index 2 it saves 3, which
            // the next run wraps to 0.
            playlistCounter++ // increment the counter to get the next item in playlist

            if (wallpaper.isFromLocalStorage()) {
                // Decode or set errors are swallowed, so the index still advances and the next run
                // is scheduled as usual.
                try {
                    val uri = Uri.parse(wallpaper.url)
                    val bitmap = BitmapDecoder.loadUri(BitmapDecoder.INSTANCE, uri, 0, 0, 6)
                    bitmap?.let { setWallpaper(it) }
                } catch (_: Exception) {

                }
            } else {

                // Remote items are cached in a playlist file keyed by their URL, and an existing
                // file skips the download.
                val file = VideoFileStore.instance.getPlaylistFile(wallpaper.toUrl(false, false))

                if (!file.exists()) {

                    var success = false
                    try {
                        if (NetworkChecker.isNetworkConnected()) {

                            ApiConstants.ensureAuthorized(localStorage)

                            val url = wallpaper.toUrl(false, false)

                            // get() blocks this worker thread until the loader finishes.
                            val downloadedFile = BitmapLoader.loadFormattedImg(url).get()

                            if (downloadedFile != null && downloadedFile.exists()) {
                                val path =
                                    VideoFileStore.instance.copyToPlaylist(downloadedFile, url).path

                                val bitmap = BitmapDecoder.loadFile(BitmapDecoder.INSTANCE, path, 0, 0, 6)

                                setWallpaper(bitmap)

                                success = true
                            }
                        }
                    } catch (e: Exception) {
                        e.message
                    }

                    // No network, a missing download or any exception ends up here. The run
                    // retries in one minute once connected and returns before the index is saved,
                    // so the same item is tried again.
                    if (!success) {
                        schedule(1, true)

                        return Result.success()
                    }
                } else {
                    val bitmap = BitmapDecoder.loadFile(BitmapDecoder.INSTANCE, file.path, 0, 0, 6)

                    setWallpaper(bitmap)
                }
            }

            //set the current playlist counter value
            localStorage.setCurrentPlaylistIndex(playlistCounter)

            //schedule periodic change (after the time set by the user has elapsed).
            //The schedule() function cancels any existing schedule so we can just call is here
            schedule(delay, false)
        }

        return Result.success()
    }

    /**
     * Maps the stored wallpaper_screen_type setting to a target: 2 is the lock screen, 3 is both,
     * and anything else, including unset, is home.
     */
    fun setWallpaper(bitmap: Bitmap) {
        val screenType =
            localStorage.getObject("wallpaper_screen_type", Int::class) ?: 0

        val target = when (screenType) {
            2 -> WallpaperTarget.LOCK
            3 -> WallpaperTarget.BOTH
            else -> WallpaperTarget.HOME
        }

        WallpaperSetter.INSTANCE.setWallpaper(bitmap, target)
    }

    companion object {
        /**
         * REPLACE under one unique name keeps at most one pending change job, and each call
         * cancels the previous one.
         */
        fun schedule(delay: Int, requiresInternet: Boolean) {
            val workRequest =
                OneTimeWorkRequest.Builder(PeriodicWallpaperChangeWorker::class.java)
                    .setInitialDelay(delay.toLong(), TimeUnit.MINUTES)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.MINUTES)
                    .apply {
                        // Only the retry after a failed download needs connectivity; regular
                        // changes also run offline.
                        if (requiresInternet) {
                            this.setConstraints(
                                Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED).build()
                            )
                        }
                    }.build()

            WorkManager.getInstance(App.getContext()).enqueueUniqueWork(
                "WallpaperChangerTask",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }
    }

}
