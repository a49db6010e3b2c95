/*
 * Gives a data-binding fragment a Hilt component and field injection. The first attach wraps the
 * base context in a FragmentContextWrapper, stores it in contextWrapper and injects the fragment
 * through the generated component. Later attaches find contextWrapper already set and skip
 * injection. generatedComponent lazily creates a single FragmentComponentManager, using
 * double-checked locking on componentLock so concurrent callers share it. getContext and
 * onGetLayoutInflater both hand out contexts wrapped around this fragment, and the default
 * ViewModel factory prefers the one from Extensions.
 */
package app.playlist.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;


import app.base.fragment.DataBindingFragment;
import app.ui.viewmodel.BaseViewModel;

import c.g.b.e.e.a.Extensions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment that wraps its context for Hilt and injects the
 * {@link PlaylistFragment} once it is attached.
 */
public abstract class HiltBaseFragment<T extends ViewDataBinding, V extends BaseViewModel>
        extends DataBindingFragment<T, V> implements GeneratedComponentManager<Object> {

    // The ComponentManager responsible for managing the HiltComponent.
    public volatile FragmentComponentManager componentManager;

    // The context wrapper to use with the fragment.
    public ContextWrapper contextWrapper;

    // Lock to make sure only one instance of the componentManager is created.
    public final Object componentLock = new Object();


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A first attach, with no wrapper yet, passes this check. A later attach passes only if
        // the stored wrapper resolves to this same activity; otherwise checkState throws with the
        // message below.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    /**
     * Returns the wrapper, not the host context. It stays null until injectIfNeeded has run during
     * attach.
     */
    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // super builds the inflater first; a new inflater is then made over a
        // FragmentContextWrapper of it, so each call returns a freshly wrapped inflater.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Return a wrapped inflater with the component that can be used with Hilt views
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * A non-null contextWrapper marks injection as done, so injection runs only on the first
     * attach. The cast ties this base class to PlaylistFragment, because inject takes exactly that
     * type.
     */
    public final void injectIfNeeded() {
        if (contextWrapper == null) {
            // super.getContext() returns the unwrapped host context; this class's own getContext
            // override would return the still-null wrapper here.
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((PlaylistFragmentInjector) generatedComponent()).inject((PlaylistFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built manager, and the second check inside the lock keeps two threads from both creating
        // one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }


    /**
     * Uses the factory from Extensions when it returns one, and falls back to the framework
     * default when it returns null.
     */
    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = Extensions.defaultViewModelFactory(this);
        return factory != null
                ? factory
                : super.getDefaultViewModelProviderFactory();
    }
}
