/*
 * Handles the two buttons of FeedbackDialog. Action 1 only dismisses. Action 0 builds a feedback
 * text from the app name and version, the star rating, the checked reasons and the typed message,
 * then appends device details. It sends the text URL-encoded inside a request built from
 * ApiConstants on the io scheduler, ignoring both result and error. It then shows a thanks
 * message, stores true under the same key RatingClickListener writes, and dismisses. The request's
 * disposable goes into the activity view model's disposables, so it is owned by the view model
 * rather than the dialog.
 */
package app.ui.dialog

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.view.View
import app.config.AdConfig
import app.config.ApiConstants
import app.device.DeviceMetrics
import app.wallpaper.main.NoOpStringConsumer
import app.wallpaper.main.SilentThrowableConsumer
import c.g.b.e.e.a.Extensions
import com.dordario.girl.wallpapers.App
import com.dordario.girl.wallpapers.R
import com.dordario.girl.wallpapers.ui.main.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FeedbackClickListener(private val action: Int, private val dialog: FeedbackDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val viewModel = (dialog.requireActivity() as MainActivity).viewModel
                var body: String

                // These defaults, "Unknown" and -1, go into the report when the package lookup
                // fails or returns null.
                var appName: String = dialog.getString(R.string.app_name)
                var appVersion: String = "Unknown"
                var version: Long  = -1;
                try {
                    val packageInfo =
                        dialog.requireContext().packageManager?.getPackageInfo(
                            dialog.requireContext().packageName,
                            0
                        )
                    if (packageInfo != null) {
                        appVersion = packageInfo.versionName
                        // longVersionCode only exists from API 28 (P); older devices fall back to
                        // the int versionCode.
                        version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
                    }

                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                } catch ( e: NoSuchMethodError) {
                    e.printStackTrace()
                }

                // Rating 1 gives "1 star"; rating 3 gives "3 stars".
                val stars: String = dialog.rating.toString() + if (dialog.rating == 1) " star" else " stars"
                var selectedText = ""
                // Each checked box label is appended after a newline, so two checked boxes give
                // "\nA\nB"; none checked leaves an empty string.
                dialog.checkBoxes.filter { it.isChecked }.forEach { selectedText = "$selectedText\n${it.text}" }
                // The arguments fill the feedback_form placeholders by position, so their order
                // must match that resource.
                body = dialog.resources.getString(R.string.feedback_form, appName, appVersion, version, stars, dialog.rating.toString(), selectedText, dialog.feedbackEditText.text.toString())

                var totalMemory: Long
                var availableMemory: Long
                // The lazy block is forced right away at the append below. That is also where
                // totalMemory and availableMemory get their values, before formatSize reads them.
                // Storage sizes are the block size times the total or available block count of the
                // data directory.
                val deviceInfo = lazy {
                    val activityManager = dialog.requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
                    activityManager.getMemoryInfo(memoryInfo)
                    totalMemory = memoryInfo.totalMem
                    availableMemory = memoryInfo.availMem
                    """
                    VERSION.RELEASE : ${Build.VERSION.RELEASE}
                    VERSION.SDK.NUMBER : ${Build.VERSION.SDK_INT}
                    CPU : ${
                        Build.SUPPORTED_ABIS.reduce { str, item -> "$str;$item" }
                    }
                    Hardware : ${Build.HARDWARE}
                    Model : ${Build.MODEL}
                    Manufacturer : ${Build.MANUFACTURER}
                    Screen size : ${DeviceMetrics.instance.displayWidth}x${DeviceMetrics.instance.displayHeight}
                    Screen density : ${DeviceMetrics.instance.displayMetrics.density}
                    Total memory : ${dialog.formatSize(totalMemory)}
                    Free memory : ${dialog.formatSize(availableMemory)}
                    Total internal storage : ${StatFs(Environment.getDataDirectory().path).run { blockSizeLong * blockCountLong }.let(dialog::formatSize)}
                    Free internal storage : ${StatFs(Environment.getDataDirectory().path).run { blockSizeLong * availableBlocksLong }.let(dialog::formatSize)}
                    """.trimIndent()
                }

                body += "\n" + deviceInfo.value

                // This is fire-and-forget: the thanks message and dismissal below do not wait for
                // the response, and failures stay silent.
                viewModel.disposables.add(
                    viewModel.api.fetchRawString(
                        ApiConstants.ApiEndpoints.baseUrl + ApiConstants.ApiEndpoints.format.format(
                            Extensions.urlEncode(body), ApiConstants.ApiEndpoints.getPackageName(), ApiConstants.ApiEndpoints.appId, AdConfig.DeviceIdProvider.getDeviceId(App.getContext())
                        )
                    ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(NoOpStringConsumer.INSTANCE, SilentThrowableConsumer.INSTANCE)
                )

                viewModel.publish(R.string.thanks_for_use)
                // Same key that RatingClickListener sets for a 5-star rating.
                viewModel.storage.putObject("rate_app_key", true)

                dialog.dismiss()
            }
            1 -> dialog.dismiss()
            else -> throw NullPointerException()
        }
    }
}
