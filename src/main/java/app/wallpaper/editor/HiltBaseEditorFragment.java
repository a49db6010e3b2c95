package app.wallpaper.editor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import c.g.b.e.e.a.or1;

import o.s.e0;

import app.base.fragment.DataBindingFragment;
import app.ui.viewmodel.BaseViewModel;

public abstract class HiltBaseEditorFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V>
        implements q.a.b.b<Object> {
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public volatile q.a.a.b.c.e componentManager;

    @Override
    public void M(Activity activity) {
        this.I = true;
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity;
        // A null wrapper means this is the first attach. Otherwise the wrapper's activity must be
        // the one now attaching.
        if (wrapper != null && q.a.a.b.c.e.b(wrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        or1.e0(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initInjection();
    }

    @Override
    public LayoutInflater X(Bundle savedInstanceState) {
        LayoutInflater inflater = this.u();
        // Wraps the inflater with the same wrapper type used for contextWrapper.
        return LayoutInflater.from(new q.a.a.b.c.g(inflater, this));
    }

    public final void initInjection() {
        // Both attach callbacks call this method. The null check limits injection to the first
        // one.
        if (this.contextWrapper == null) {
            Context context = super.o();
            this.contextWrapper = new q.a.a.b.c.g(context, this);
            ((EditorInjector) this.d()).inject((EditorFragment) this);
        }
    }

    @Override
    public final Object d() {
        // The volatile field and the lock together ensure only one component manager is created
        // across threads.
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
        this.initInjection();
    }

    @Override
    public e0.b h() {
        e0.b factory = or1.m2(this);
        // Falls back to the superclass factory when or1.m2 returns none.
        if (factory == null) {
            factory = super.h();
        }

        return factory;
    }

    @Override
    public Context o() {
        // Null until the first attach.
        return this.contextWrapper;
    }
}
