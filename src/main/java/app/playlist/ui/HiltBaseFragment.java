package app.playlist.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import app.base.fragment.DataBindingFragment;
import app.ui.viewmodel.BaseViewModel;

import c.g.b.e.e.a.or1;

import o.s.e0;

/**
 * Base fragment that wraps its context for Hilt and injects the
 * {@link PlaylistFragment} once it is attached.
 */
public abstract class HiltBaseFragment<T extends ViewDataBinding, V extends BaseViewModel>
        extends DataBindingFragment<T, V> implements q.a.b.b<Object> {

    // The ComponentManager responsible for managing the HiltComponent.
    public volatile q.a.a.b.c.e componentManager;

    // The context wrapper to use with the fragment.
    public ContextWrapper contextWrapper;

    // Lock to make sure only one instance of the componentManager is created.
    public final Object componentLock = new Object();


    /**
     * The condition handed over with the message holds only when no wrapper exists yet or the
     * existing one was built for this same activity.
     */
    @Override
    public void M(Activity activity) {
        this.I = true;
        ContextWrapper wrapper = contextWrapper;
        or1.e0(
                wrapper == null || q.a.a.b.c.e.b(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void N(Context context) {
        super.N(context);
        injectIfNeeded();
    }

    /**
     * Returns null until injectIfNeeded has built the wrapper.
     */
    @Override
    public Context o() {
        return contextWrapper;
    }

    @Override
    public LayoutInflater X(Bundle savedInstanceState) {
        LayoutInflater inflater = u();
        // Return a wrapped inflater with the component that can be used with Hilt views
        return LayoutInflater.from(new q.a.a.b.c.g(inflater, this));
    }

    /**
     * Builds the wrapper and injects only on the first call, so both attach paths may call it. The
     * cast means only PlaylistFragment may extend this class.
     */
    public final void injectIfNeeded() {
        if (contextWrapper == null) {
            Context context = super.o();
            contextWrapper = new q.a.a.b.c.g(context, this);
            ((FragmentInjector) d()).inject((PlaylistFragment) this);
        }
    }

    /**
     * componentManager is volatile and rechecked under componentLock, so only one instance is ever
     * created.
     */
    @Override
    public final Object d() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new q.a.a.b.c.e(this);
                }
            }
        }
        return componentManager.d();
    }


    /**
     * Uses the superclass factory when the call returns null.
     */
    @Override public e0.b h() {
        e0.b factory = or1.m2(this);
        return factory != null
                ? factory
                : super.h();
    }
}
