/*
 * Adds Hilt injection to a data-binding fragment. Both onAttach overloads lead into
 * injectIfNeeded, which wraps the host context, gets the fragment component and injects the
 * fragment. The component manager is built lazily under a lock. getContext and the layout inflater
 * both hand out a fragment context wrapper, so code and inflated views resolve the fragment's
 * component. Once the wrapper is non-null, it also marks that injection has happened.
 */
package app.ui.collection;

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

public abstract class BaseHiltFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Null until the first attach. getContext returns it directly, so it yields null before then.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a manager that another
     * thread finished building.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // On a later attach, the existing wrapper must belong to the same activity, so a fragment
        // re-attached to another activity fails this check.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context wrapper bound to this fragment rather
        // than the bare activity context.
        return LayoutInflater.from(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    // Wraps the context and injects dependencies on the first attach only
    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((CollectionFragmentInjector) generatedComponent()).inject((CollectionFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // This second check, inside the lock, stops two threads from each creating a
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory from Extensions.defaultViewModelFactory is preferred. The superclass factory is used only when that
        // returns null.
        ViewModelProvider.Factory factory = Extensions.defaultViewModelFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public Context getContext() {
        return this.contextWrapper;
    }
}
