package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.fragment.BaseFragment;
import c.g.b.e.e.a.or1;

import o.s.e0;

import q.a.a.b.c.e;
import q.a.a.b.c.g;
import q.a.b.b;

public abstract class HiltBaseFragment extends BaseFragment implements b<Object> {
    public ContextWrapper baseContext;
    public volatile e componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object d() {
        // Double-checked locking: the volatile field makes a finished manager visible to other
        // threads, and the second check stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new e(this);
                }
            }
        }
        return componentManager.d();
    }

    // Wraps the host context once and injects this fragment's dependencies
    public final void injectIfNeeded() {
        // Both attach callbacks call this, so the null context is the guard that makes wrapping
        // and injection happen only once.
        if (baseContext == null) {
            Context context = super.o();
            baseContext = new g(context, this);
            ((ComponentInjector) d()).inject((SplashFragment) this);
        }
    }

    @Override
    public void N(Context context) {
        super.N(context);
        injectIfNeeded();
    }

    @Override
    public Context o() {
        // This is null until the fragment is attached.
        return this.baseContext;
    }

    @Override
    public e0.b h() {
        e0.b factory = or1.m2(this);
        // Falls back to the default factory when none is found.
        return factory != null ? factory : super.h();
    }

    @Override
    public void M(Activity activity) {
        this.I = true;
        ContextWrapper contextWrapper = this.baseContext;
        // The first attach always passes. A later attach must be to the same activity.
        or1.e0(contextWrapper == null || e.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public LayoutInflater X(Bundle bundle) {
        LayoutInflater inflater = u();
        return LayoutInflater.from(new g(inflater, this));
    }
}
