package app.main.viewmodel.rx;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.fragment.BaseFragment;

import c.g.b.e.e.a.Extensions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for the main fragment: it builds its component lazily and injects once, on first
 * attach.
 */
public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Caches the ContextWrapper we give out in {@link #getContext()}. It is created in
     * {@link #injectIfNeeded()} around the context of the fragment's host.
     */
    public ContextWrapper contextWrapper;

    /**
     * The lazily-created ComponentManager for this class.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * The lock for lazily creating the ComponentManager.
     */
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; componentManager is volatile so another thread never sees a
        // half-built manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the Hilt context wrapper, so injection reaches them
        // too.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Null until the first onAttach, because injectIfNeeded creates it.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses the factory from Extensions.defaultViewModelFactory when one is returned, otherwise the inherited default.
        ViewModelProvider.Factory factory = Extensions.defaultViewModelFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    // Ensures we inject even if only the deprecated Activity attach method is called.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching is allowed only to the same activity; a different activity fails this check.
        Preconditions.checkState(contextWrapper == null ||
                FragmentComponentManager.findActivity(contextWrapper) ==
                        activity, "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.");
        injectIfNeeded();
    }

    public final void injectIfNeeded() {
        // The null check makes injection run once per instance, even when both onAttach overloads
        // fire.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            ((MainFragmentInjector) generatedComponent()).inject((MainFragment) this);
        }
    }
}
