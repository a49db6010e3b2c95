package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class FrameViewBinding extends FrameBinding {
    public long mDirtyFlags = -1;

    public FrameViewBinding(o.l.e bindingComponent, View view) {
        // With a count of 1 and no id table, slot 0 is the only entry, so the root itself becomes
        // frame.
        super(bindingComponent, view, 0, (FrameLayout) ViewDataBinding.j(bindingComponent, view, 1, null)[0]);
        this.frame.setTag(null);
        // link the root view back to this binding
        view.setTag(o.l.i.a.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        n();
    }

    @Override
    public void c() {
        // Only clears the flags, since there is no model to bind.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean f() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean k(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
