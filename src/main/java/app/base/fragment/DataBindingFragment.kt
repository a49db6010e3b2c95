package app.base.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.base.activity.ConnectivityHost
import app.ui.dialog2.ProgressDialogFragment.ConfigState
import app.ui.viewmodel.BaseViewModel
import c.g.b.e.e.a.Extensions
import java.lang.reflect.ParameterizedType

/**
 * A reusable fragment class which standardizes the use of data binding and view model
 * architectures.
 */
abstract class DataBindingFragment<T: ViewDataBinding, V: BaseViewModel> :
        BaseFragment() {

    // region Properties
    /**
     * The binding attached to the view of this fragment
     */
    lateinit var binding: T
        private set
    /**
     * The view model of the class given as [V]
     */
    lateinit var viewModel: V
        private set
    // endregion

    // region Processes
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // bind makes the view's binding from its layout tag (or returns the one made before); a
            // view that is not a binding layout throws into the catch block.
            binding = DataBindingUtil.bind(view)!!
            binding.lifecycleOwner = this
            // Type argument 1 is V, read from the direct superclass; subclasses must extend this
            // class directly with concrete type arguments or the cast fails.
            viewModel = ViewModelProvider(this)[(javaClass
                    .genericSuperclass as ParameterizedType)
                    .actualTypeArguments[1] as Class<V>]
        } catch (e: Exception) {
            Analytics.logEvent(Analytics.AnalyticsEvent.FailViewModelFromFragment)
            Extensions.closeScreen(this, null, null, false, 7)
            // Returns before onViewReady and the observers, so neither runs without binding and
            // viewModel set.
            return
        }
        onViewReady(view)
        view.addOnLayoutChangeListener(BaseFragment.LayoutChangeListener(this, view))
        // Observers use viewLifecycleOwner, so they detach when the view is destroyed rather than
        // the fragment.
        viewModel.events.observe(viewLifecycleOwner, Observer {
            if (it is Int) {
                showToastRes(it)
            } else {
                showToast(it.toString())
            }
        })
        viewModel.state.observe(viewLifecycleOwner, Observer {
            // Runs before the host's loading UI is updated; that update is skipped when the
            // activity is not a ConnectivityHost.
            onLoadingState(it)
            if (it.cancelable) {
                (activity as? ConnectivityHost)?.showLoading(it.indeterminate, it.showProgress)
            } else {
                (activity as? ConnectivityHost)?.hideLoading()
            }
        })
    }

    /**
     * Called when [BaseViewModel] loading state is updated. This will emit the current
     * [ConfigState] which you can handle in any way you see fit.
     */
    @CallSuper
    protected open fun onLoadingState(state: ConfigState) {}
    // endregion

    // region Functions
    /**
     * @return - True when ready for frame inflating
     */
    fun isReady(): Boolean = ::viewModel.isInitialized && ::binding.isInitialized
    // endregion
}
