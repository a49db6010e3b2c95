/*
 * Base for Hilt-injected fragments: it lazily builds one FragmentComponentManager, and on first
 * attach it wraps the host context and injects the fragment. baseContext doubles as the "already
 * injected" flag, so both onAttach overloads can call injectIfNeeded and injection still runs
 * once. getContext and onGetLayoutInflater both hand out Hilt FragmentContextWrappers, so inflated
 * views resolve dependencies through this fragment's component.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.fragment.BaseFragment;
import c.g.b.e.e.a.Extensions;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper baseContext;
    /**
     * volatile makes the double-checked locking in generatedComponent publish a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so two racing threads cannot both create a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Wraps the host context once and injects this fragment's dependencies
    public final void injectIfNeeded() {
        if (baseContext == null) {
            // super.getContext() is required because the override below returns baseContext, which
            // is still null at this point.
            Context context = super.getContext();
            baseContext = new FragmentContextWrapper(context, this);
            ((SplashFragmentInjector) generatedComponent()).inject((SplashFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns null until onAttach has run injectIfNeeded.
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = Extensions.defaultViewModelFactory(this);
        // Falls back to the framework factory when the extension supplies none.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // Throws IllegalStateException if the fragment was wrapped for one activity and is now
        // attached to another.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Rewraps the inflater's context so views inflated by this fragment get a Hilt view
        // context tied to it.
        return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
    }
}
