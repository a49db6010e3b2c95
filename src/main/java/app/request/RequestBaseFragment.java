/*
 * Hilt base for the request screen's data-binding fragment. On the first attach it wraps the host
 * context and has the lazily built FragmentComponentManager's component inject the concrete
 * RequestFragment. After that, getContext and the layout inflater both give out component-aware
 * FragmentContextWrapper objects. The ViewModel factory from Extensions.defaultViewModelFactory is
 * used in place of the framework default whenever it is non-null.
 */
package app.request;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import app.base.fragment.DataBindingFragment;
import app.ui.viewmodel.BaseViewModel;

import c.g.b.e.e.a.Extensions;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.Preconditions;

public abstract class RequestBaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Stays null until the first attach. Once set, it also marks that injection has already run,
     * so a repeated attach does not inject twice.
     */
    public ContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public Context getContext() {
        // Returns null before onAttach, because the wrapper is built only in injectIfNeeded.
        return componentContext;
    }

    public final void injectIfNeeded() {
        if (componentContext == null) {
            // The wrapper is stored before injection, so getContext already returns it during
            // inject. The casts require generatedComponent to return a RequestFragmentInjector and
            // this object to be a RequestFragment, otherwise ClassCastException.
            componentContext = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            RequestFragmentInjector fragmentInjector = ((RequestFragmentInjector) generatedComponent());
            fragmentInjector.inject((RequestFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field means concurrent callers all share a single
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach is allowed only to the activity that the stored wrapper already resolves
        // to; any other activity fails the state check.
        boolean sameContext = componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = Extensions.defaultViewModelFactory(this);
        return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
    }
}
