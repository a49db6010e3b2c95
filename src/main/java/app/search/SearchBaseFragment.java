package app.search;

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
 * Base for the search screen. The cast in injectIfNeeded only works when the concrete class is
 * SearchFragment.
 */
public abstract class SearchBaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V> implements q.a.b.b<Object> {
    public ContextWrapper componentContext;
    public volatile q.a.a.b.c.e componentManager;
    public final Object componentLock = new Object();

    @Override
    public Context o() {
        return componentContext;
    }

    /**
     * A non-null componentContext means injection has already run, so later attach calls are
     * no-ops.
     */
    public final void injectIfNeeded() {
        if (componentContext == null) {
            componentContext = new q.a.a.b.c.g(super.o(), this);
            SearchFragmentInjector searchFragmentInjector = ((SearchFragmentInjector) d());
            searchFragmentInjector.inject((SearchFragment) this);
        }
    }

    /**
     * Volatile field plus lock: only one manager is ever created, even if several threads call d()
     * at once.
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
        // Passes trivially on the first attach because componentContext is null. Later attaches
        // must match the original activity.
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
