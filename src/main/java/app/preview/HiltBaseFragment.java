package app.preview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import c.g.b.e.e.a.or1;

import app.base.fragment.DataBindingFragment;
import app.ui.viewmodel.BaseViewModel;

public abstract class HiltBaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V>
        implements q.a.b.b<Object> {
    public ContextWrapper contextWrapper;
    public volatile q.a.a.b.c.e componentManager;
    public final Object componentLock = new Object();

    @Override
    public void M(Activity activity) {
        // sameContext stays true on first attach, when no wrapper exists yet, and turns false only
        // if the wrapper's base differs from this activity.
        boolean sameContext = true;
        this.I = true;
        ContextWrapper contextWrapper2 = this.contextWrapper;
        if (contextWrapper2 != null && q.a.a.b.c.e.b(contextWrapper2) != activity) {
            sameContext = false;
        }
        or1.e0(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public LayoutInflater X(Bundle bundle) {
        LayoutInflater inflater = u();
        return LayoutInflater.from(new q.a.a.b.c.g(inflater, this));
    }

    public final void injectIfNeeded() {
        // Injection runs once: the wrapper doubles as the done marker, so both attach paths can
        // call this.
        if (this.contextWrapper == null) {
            Context context = super.o();
            this.contextWrapper = new q.a.a.b.c.g(context, this);
            ((DetailFragmentInjector) d()).injectDetailFragment((DetailFragment) this);
        }
    }

    @Override
    public final Object d() {
        // Double-checked locking; the volatile field makes the created manager visible to other
        // threads.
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
    public void N(Context context) {
        super.N(context);
        injectIfNeeded();
    }

    @Override
    public o.s.e0.b h() {
        o.s.e0.b factory = or1.m2(this);
        return factory != null ? factory : super.h();
    }

    /**
     * Returns the wrapped context, which stays null until the first attach.
     */
    @Override
    public Context o() {
        return this.contextWrapper;
    }
}
