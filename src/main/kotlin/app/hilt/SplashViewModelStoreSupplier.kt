package app.hilt

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Supplies the activity's ViewModelStore for SplashFragment's shared view model
class SplashViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * requireActivity throws if detached. The activity scope lets the view model outlive this
     * fragment.
     */
    override fun invoke(): ViewModelStore {
        val activity = fragment.requireActivity()
        return activity.viewModelStore
    }
}
