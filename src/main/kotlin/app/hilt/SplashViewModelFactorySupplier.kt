package app.hilt

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default factory for SplashFragment's shared view model
class SplashViewModelFactorySupplier(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Pairs with the activity's store. requireActivity throws when the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val activity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
