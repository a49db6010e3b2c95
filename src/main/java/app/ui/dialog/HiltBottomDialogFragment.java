package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.dialog2.BaseDialogFragment;

import c.g.b.e.e.a.Extensions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

abstract public class HiltBottomDialogFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent() publishes a fully built manager to other
     * threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public ContextWrapper componentContext;

    @Override
    final public Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // A reattach passes only when FragmentComponentManager.findActivity(componentContext) is this same activity.
        ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    // Wraps the context and injects this dialog on the first attach only.
    public final void inject() {
        if (componentContext == null) {
            // super.getContext() is needed here because this class's getContext() returns componentContext, which is
            // still null.
            final Context context = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            final SheetFragmentInjector injector = (SheetFragmentInjector) generatedComponent();
            // This works only when this is a RatingDialog and generatedComponent() yields a SheetFragmentInjector;
            // otherwise it throws a ClassCastException.
            injector.inject((RatingDialog) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Null until inject has run.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        final ViewModelProvider.Factory defaultViewModelProviderFactory = Extensions.defaultViewModelFactory(this);
        if (defaultViewModelProviderFactory != null) {
            return defaultViewModelProviderFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
}
