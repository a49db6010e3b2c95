package app.ui.collection;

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
 * Hilt base for CollectionFragment. injectIfNeeded casts to that class, so any other subclass
 * fails with ClassCastException.
 */
public abstract class BaseHiltFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V> implements q.a.b.b<Object> {
    public ContextWrapper contextWrapper;
    public volatile q.a.a.b.c.e componentManager;
    public final Object componentLock = new Object();

    @Override
    public void M(Activity activity) {
        this.I = true;
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // The condition holds when no wrapper exists yet, or when the existing wrapper belongs to
        // this same activity.
        or1.e0(contextWrapper2 == null || q.a.a.b.c.e.b(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public LayoutInflater X(Bundle bundle) {
        LayoutInflater inflater = u();
        // Layouts are inflated through a wrapper built from the base inflater and this fragment.
        return LayoutInflater.from(new q.a.a.b.c.g(inflater, this));
    }

    @Override
    public void N(Context context) {
        super.N(context);
        injectIfNeeded();
    }

    // Wraps the context and injects dependencies on the first attach only
    public final void injectIfNeeded() {
        // The null check makes the wrapping and injection run once per fragment instance, even
        // though both attach callbacks call this.
        if (this.contextWrapper == null) {
            this.contextWrapper = new q.a.a.b.c.g(super.o(), this);
            ((FragmentInjector) d()).inject((CollectionFragment) this);
        }
    }

    @Override
    public final Object d() {
        // Double-checked locking on a volatile field, so only one component manager is ever
        // created, even with concurrent callers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new q.a.a.b.c.e(this);
                }
            }
        }
        return this.componentManager.d();
    }

    @Override
    public e0.b h() {
        // The factory from or1.m2 is preferred. The superclass factory is used only when that
        // returns null.
        e0.b factory = or1.m2(this);
        if (factory != null) {
            return factory;
        }
        return super.h();
    }

    @Override
    public Context o() {
        // Returns null until the first attach has created the wrapper.
        return this.contextWrapper;
    }
}
