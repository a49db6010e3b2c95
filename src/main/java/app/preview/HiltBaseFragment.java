/*
 * Base fragment that sets up Hilt injection for the detail screen. On attach it builds a context
 * wrapper once and injects the fragment. It creates the component manager that supplies the
 * injector lazily, on first use. The same wrapper is returned from getContext and also wraps the
 * layout inflater, so views inflated here resolve through Hilt's fragment component.
 */
package app.preview;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import c.g.b.e.e.a.Extensions;

import app.base.fragment.DataBindingFragment;
import app.ui.viewmodel.BaseViewModel;

public abstract class HiltBaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V>
        implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public void onAttach(Activity activity) {
        boolean sameContext = true;
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // The first attach has no wrapper yet and passes. A later attach to a different activity
        // fails the state check with an exception.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameContext = false;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void injectIfNeeded() {
        // The wrapper doubles as the injected-once flag, so both onAttach overloads can call this
        // without injecting twice. The injector receives this cast to DetailFragment, so
        // subclasses must be of that type.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((DetailFragmentInjector) generatedComponent()).injectDetailFragment((DetailFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = Extensions.defaultViewModelFactory(this);
        // Falls back to the superclass factory when the helper returns null.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach, since the wrapper is only created there.
        return this.contextWrapper;
    }
}
