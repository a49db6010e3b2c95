package app.base.activity

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.ui.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * An activity which standardizes some practices for implementing activities which make use of:
 * - Data binding
 * - View models
 *
 * @param T - A [ViewDataBinding] implementation
 * @param V - A [BaseViewModel] implementation
 */
abstract class DataBindingActivity<T: ViewDataBinding, V: BaseViewModel> :
        ConnectivityHost() {

    // region Properties
    /**
     * The binding attached to the root view of this activity
     */
    protected lateinit var binding: T
        private set
    /**
     * The view model of the class given as [V]
     */
    lateinit var viewModel: V
        private set
    // endregion

    // region Processes
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // bind makes rootView's binding from its layout tag (or returns the one made before); a
            // view that is not a binding layout throws into the handler below.
            binding = DataBindingUtil.bind(rootView)!!
            binding.lifecycleOwner = this
            // Reads the second type argument (V) from the direct superclass, so a subclass must
            // extend this class directly with concrete type arguments or the cast fails.
            viewModel = ViewModelProvider(this)[(javaClass
                    .genericSuperclass as ParameterizedType)
                    .actualTypeArguments[1] as Class<V>]
        } catch (e: Exception) {
            Analytics.logEvent(Analytics.AnalyticsEvent.FailViewModelFromActivity)
            finish()
            // Returns before the observers are registered, because viewModel is unset on this
            // path.
            return
        }
        viewModel.state.observe(this@DataBindingActivity, Observer {
            if (it.cancelable) {
                showLoading(it.indeterminate, it.showProgress)
            } else {
                hideLoading()
            }
        })
        viewModel.events.observe(this, Observer {
            // An Int event is taken as a string resource id; anything else is shown through
            // toString().
            if (it is Int) {
                showToastRes(it)
            } else {
                showToast(it.toString())
            }
        })
    }
    @CallSuper
    override fun onDestroy() {
        // Clean up your binding(s)
        if (isReady()) {
            // After a failed onCreate the lateinit fields are unset, and reading binding would
            // throw.
            binding.unbind()
        }
        super.onDestroy()
    }
    // endregion

    // region Functions
    /**
     * @return - True when ready
     */
    protected fun isReady(): Boolean = ::binding.isInitialized && ::viewModel.isInitialized
    // endregion
}
