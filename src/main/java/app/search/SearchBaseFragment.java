/*
 * Hilt base for the search screen's data-binding fragment. On the first attach it wraps the host
 * context in a FragmentContextWrapper and has the lazily built FragmentComponentManager's
 * component inject the concrete SearchFragment. After that, getContext and the layout inflater
 * both give out component-aware wrappers. The ViewModel factory from
 * Extensions.defaultViewModelFactory replaces the framework default whenever it is non-null.
 */
package app.search;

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

public abstract class SearchBaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Null until the first attach. Once set, it also marks that injection has run, so repeated
     * attaches inject only once.
     */
    public ContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public Context getContext() {
        // Returns null before attach, because the wrapper is built only in injectIfNeeded.
        return componentContext;
    }

    public final void injectIfNeeded() {
        if (componentContext == null) {
            // The wrapper is stored before inject runs, so any getContext call made during
            // injection already gets it. The casts require the component to implement
            // SearchFragmentInjector and this object to be a SearchFragment, otherwise
            // ClassCastException.
            componentContext = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            SearchFragmentInjector searchFragmentInjector = ((SearchFragmentInjector) generatedComponent());
            searchFragmentInjector.inject((SearchFragment) this);
        }
    }

    /**
     * Volatile field plus lock: only one manager is ever created, even if several threads call generatedComponent()
     * at once.
     */
    @Override
    public final Object generatedComponent() {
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
        // Re-attaching is allowed only to the activity the stored wrapper resolves to; a different
        // activity fails the state check.
        boolean sameContext = componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's context is wrapped, so views inflated through it receive the
        // component-aware wrapper as their context.
        return LayoutInflater.from(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = Extensions.defaultViewModelFactory(this);
        return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
    }
}
