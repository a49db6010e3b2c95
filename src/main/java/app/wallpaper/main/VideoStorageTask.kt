package app.wallpaper.main

import app.config.AdConfig
import app.config.ApiConstants.ApiEndpoints as ApiConstants
import com.dordario.girl.wallpapers.ui.main.MainViewModel
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

class VideoStorageTask(private val model: MainViewModel) : Callable<Any> {

    override fun call(): Any {
        val storageUrl = model.storage.getString("key_video_best_storage")
        // The stored choice is applied first, so a value stays set if every probe fails.
        if (!storageUrl.isNullOrEmpty()) ApiConstants.videoStorage = storageUrl
        // A host must answer within 100000 ms to be picked.
        var fastestTime: Long = 100000
        var fastestHost = ""
        var runnerUpHost = ""
        for (url in AdConfig.remoteConfig.checkVideoStorage.split(",")) {
            // response time of the check file in ms, -1 when it could not be fetched
            var responseTime = -1L
            try {
                val start = System.currentTimeMillis()
                val checkUrl = URL("$url/videowalls/check.txt")
                val connection = checkUrl.openConnection() as HttpURLConnection
                connection.readTimeout = 1000
                connection.connectTimeout = 2000
                connection.connect()
                // Read through this connection, so its timeouts hold for the answer too.
                connection.inputStream.close()
                connection.disconnect()
                responseTime = System.currentTimeMillis() - start
            } catch (e: Exception) {
            }
            // Failed probes (-1) never win, and the displaced leader becomes the runner-up.
            if (responseTime >= 1 && fastestTime > responseTime) {
                runnerUpHost = fastestHost
                fastestHost = url
                fastestTime = responseTime
            }
        }
        if (fastestHost.isNotEmpty()) {
            val previousPick = model.storage.getString("key_video_best_storage_tmp")
            val fastestStorage = "$fastestHost/videowalls/"
            val runnerUpStorage = "$runnerUpHost/videowalls/"
            // A winner whose URL contains "spaces" yields to the runner-up, if there is one.
            val pickedStorage = if (fastestStorage.contains("spaces") && runnerUpHost.isNotEmpty()) runnerUpStorage else fastestStorage
            // The host is persisted only when two runs in a row pick it.
            if (previousPick == pickedStorage) model.storage.putString("key_video_best_storage", pickedStorage)
            else model.storage.putString("key_video_best_storage_tmp", pickedStorage)
            ApiConstants.videoStorage = pickedStorage
            model.storage.remove(fastestStorage)
        }
        return Unit
    }
}

// Plain-string access to the settings under the names this task uses.
private fun app.data.prefs.AppSettings.getString(key: String): String? = getValue(key)

private fun app.data.prefs.AppSettings.putString(key: String, value: String) = putValue(key, value)
