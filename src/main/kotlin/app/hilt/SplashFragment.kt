/*
 * Keeps the splash screen up until the wallpaper adapter of the activity-scoped
 * MainFragmentViewModel reports a load result, then opens the main fragment and schedules its own
 * removal. onViewReady clears the pause flag, records the start time and installs the listener
 * that calls navigateAfterDelay, while onPause sets the flag so that later results are ignored.
 */
package app.hilt

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.SplashFragmentBinding
import com.dordario.girl.wallpapers.R
import com.dordario.girl.wallpapers.ui.main.MainActivity
import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel

class SplashFragment : HiltBaseFragment() {

    companion object {
        @JvmField
        var isPaused = false

        /** True once a splash has paused (the old name of [isPaused]). */
        val isFinished get() = isPaused
    }

    override fun getLayoutId(): Int = R.layout.fragment_splash

    /**
     * Built from the activity's store and factory, so it is the same instance other screens of
     * that activity get; it is lazy because requireActivity throws before the fragment is
     * attached.
     */
    private val mainViewModel: MainFragmentViewModel by lazy { ViewModelProvider(
        SplashViewModelStoreSupplier(this)(),
        SplashViewModelFactorySupplier(this)()
    ).get(MainFragmentViewModel::class.java) }
    private var startTime = 0L

    override fun onViewReady(view: View) {
        isPaused = false
        startTime = System.currentTimeMillis()
        val binding = SplashFragmentBinding.bind(view)

        mainViewModel.getWallpaperAdapter().onLoadResultListener = { _ ->
            navigateAfterDelay()
        }
    }

    private fun navigateAfterDelay() {
        synchronized(this@SplashFragment) {
            if (!isPaused) {
                if (!mainViewModel.getWallpaperAdapter().isDataLoading) {
                    (activity as MainActivity).openMainFragment()
                    // Drops every callback pending on the handler, so a repeated load result
                    // leaves only one PopFragmentAction queued.
                    handler.removeCallbacksAndMessages(null)
                    // Shorter delay once more than two seconds have elapsed
                    val delayTime = if (System.currentTimeMillis() - startTime > 2000) 1000L else 2000L
                    // Example: a result 2500 ms after start removes the splash after 1000 ms, and
                    // one at 800 ms removes it after 2000 ms.
                    postActionDelayed(PopFragmentAction(this), delayTime)
                }
            }
        }
    }

    override fun onReleaseResources() {
        // The listener holds this fragment; the adapter lives on in the activity's view model.
        mainViewModel.getWallpaperAdapter().onLoadResultListener = null
    }

    override fun onBackPressed(): Boolean {
        activity?.finish()
        return false
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }
}
