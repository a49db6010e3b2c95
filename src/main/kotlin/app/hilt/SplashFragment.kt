package app.hilt

import android.view.View
import androidx.fragment.app.createViewModelLazy
import app.binding.FragmentSplashBinding
import com.dordario.girl.wallpapers.R
import com.dordario.girl.wallpapers.ui.main.MainActivity
import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel

class SplashFragment : HiltBaseFragment() {

    companion object {
        /**
         * Shared by all instances. Each onViewReady resets it and onPause sets it.
         */
        private var isPaused = false
    }

    override var layoutRes: Int = R.layout.fragment_splash

    private val mainViewModel: MainFragmentViewModel by createViewModelLazy(
        MainFragmentViewModel::class,
        SplashViewModelStoreSupplier(this),
        SplashViewModelFactorySupplier(this)
    )

    override fun onViewReady(view: View) {
        isPaused = false
        val binding = FragmentSplashBinding.bind(view)

        // Every load result tries to navigate, but nothing happens while data is still loading or
        // after a pause.
        mainViewModel.getWallpaperAdapter().onLoadResultListener = { _ ->
            navigateAfterDelay()
        }
    }

    private fun navigateAfterDelay() {
        // Serializes load callbacks on this fragment.
        synchronized(this@SplashFragment) {
            if (!isPaused) {
                if (!mainViewModel.getWallpaperAdapter().isDataLoading) {
                    (activity as MainActivity).openMainFragment()
                    // Pending callbacks are cleared before the pop is posted.
                    handler.removeCallbacksAndMessages(null)
                    // Shorter delay once more than two seconds have elapsed
                    val delayTime = if (System.currentTimeMillis() - 0L > 2000) 1000L else 2000L
                    postActionDelayed({
                        popFragment()
                    }, delayTime)
                }
            }
        }
    }

    override fun onReleaseResources() {}

    override fun checkConnection(): Boolean {
        activity?.finish()
        return false
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }
}
