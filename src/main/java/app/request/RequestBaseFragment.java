package app.request;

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
 * Base for the request screen. The cast in injectIfNeeded means only a RequestFragment may extend
 * it, or injection fails with ClassCastException.
 */
public abstract class RequestBaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V> implements q.a.b.b<Object> {
    public ContextWrapper componentContext;
    public volatile q.a.a.b.c.e componentManager;
    public final Object componentLock = new Object();

    @Override
    public Context o() {
        return componentContext;
    }

    /**
     * Runs injection at most once per instance. A non-null componentContext marks it done, so a
     * second attach skips it.
     */
    public final void injectIfNeeded() {
        if (componentContext == null) {
            componentContext = new q.a.a.b.c.g(super.o(), this);
            FragmentInjector fragmentInjector = ((FragmentInjector) d());
            fragmentInjector.inject((RequestFragment) this);
        }
    }

    /**
     * Double-checked creation. componentManager is volatile, so a thread that skips the lock never
     * sees a half-built manager.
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

    @Override
    public void N(Context context) {
        super.N(context);
        injectIfNeeded();
    }

    @Override
    public void M(Activity activity) {
        I = true;
        // A repeat attach must resolve to the same activity the stored context was built for. The
        // first attach always passes because componentContext is still null.
        boolean sameContext = componentContext == null || q.a.a.b.c.e.b(componentContext) == activity;
        or1.e0(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public LayoutInflater X(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = u();
        return LayoutInflater.from(new q.a.a.b.c.g(layoutInflater, this));
    }

    @Override
    public e0.b h() {
        e0.b defaultFactory = or1.m2(this);
        return defaultFactory != null ? defaultFactory : super.h();
    }
}
