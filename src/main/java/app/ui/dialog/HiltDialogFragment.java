package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.dialog2.BaseDialogFragment;

import c.g.b.e.e.a.or1;

import o.s.e0;

abstract public class HiltDialogFragment extends BaseDialogFragment implements q.a.b.b<Object> {
    /**
     * Volatile so the double-checked creation in d() publishes a fully built manager to other
     * threads.
     */
    public volatile q.a.a.b.c.e componentManager;
    public final Object lock = new Object();
    public ContextWrapper componentContext;

    @Override
    final public Object d() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new q.a.a.b.c.e(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override
    public void M(final Activity activity) {
        I = true;
        // A reattach passes only when q.a.a.b.c.e.b(componentContext) is this same activity.
        ContextWrapper componentContext = this.componentContext;
        or1.e0(
                componentContext == null || q.a.a.b.c.e.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        inject();
    }

    @Override
    public void N(Context context) {
        super.N(context);
        inject();
    }

    // Wraps the context and injects this dialog on the first attach only.
    public final void inject() {
        if (componentContext == null) {
            // super.o() is needed here because this class's o() returns componentContext, which is
            // still null.
            final Context context = super.o();
            componentContext = new q.a.a.b.c.g(context, this);
            final DialogFragmentInjector injector = (DialogFragmentInjector) d();
            // This works only when this is a ConfirmDialog and d() yields a
            // DialogFragmentInjector; otherwise it throws a ClassCastException.
            injector.inject((ConfirmDialog) this);
        }
    }

    @Override
    public LayoutInflater X(Bundle bundle) {
        final LayoutInflater layoutInflater = super.X(bundle);
        return LayoutInflater.from(new q.a.a.b.c.g(layoutInflater, this));
    }

    @Override
    public Context o() {
        // Null until inject has run.
        return componentContext;
    }

    @Override
    public e0.b h() {
        final e0.b defaultViewModelProviderFactory = or1.m2(this);
        if (defaultViewModelProviderFactory != null) {
            return defaultViewModelProviderFactory;
        }
        return super.h();
    }
}
