/*
 * A base for the editor fragment that adds Hilt injection on top of DataBindingFragment. Either
 * onAttach overload runs initInjection. That method wraps the host context once per instance, then
 * injects EditorFragment from a fragment component that is created lazily. The same wrapper backs
 * getContext and layout inflation. View model creation prefers the factory from
 * Extensions.defaultViewModelFactory.
 */
package app.wallpaper.editor;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import c.g.b.e.e.a.Extensions;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.base.fragment.DataBindingFragment;
import app.ui.viewmodel.BaseViewModel;

public abstract class HiltBaseEditorFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V>
        implements GeneratedComponentManager<Object> {
    /**
     * Null until initInjection first runs, and its presence marks the fragment as already
     * injected.
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Volatile so that the double-checked creation in generatedComponent hands a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity;
        // A null wrapper means this is the first attach, which always passes the check. After
        // that, the host activity must be the one the wrapper was built from.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initInjection();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * Both onAttach overloads call this, so the null check limits injection to a single run. It
     * uses super.getContext because this class's getContext returns the wrapper, which is still
     * null here.
     */
    public final void initInjection() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((EditorInjector) this.generatedComponent()).inject((EditorFragment) this);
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
        this.initInjection();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = Extensions.defaultViewModelFactory(this);
        // Falls back to the superclass factory when Extensions.defaultViewModelFactory returns none.
        if (factory == null) {
            factory = super.getDefaultViewModelProviderFactory();
        }

        return factory;
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach instead of falling back to the superclass context.
        return this.contextWrapper;
    }
}
