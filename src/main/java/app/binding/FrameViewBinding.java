/*
 * Binds a layout whose only bound view is its FrameLayout root and which has no variables. A dirty
 * flag of 1 marks the first pass until executeBindings clears it, and no fields are observed.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameViewBinding extends FrameBinding {
    public long mDirtyFlags = -1;

    public FrameViewBinding(DataBindingComponent bindingComponent, View view) {
        // With one slot and a null id table, only slot 0, the root, is filled, so the root and
        // frame are the same FrameLayout.
        super(bindingComponent, view, 0, (FrameLayout) mapBindings(bindingComponent, view, 1, null, null)[0]);
        // Clears the plain tag on the root, which view lookup relied on.
        this.frame.setTag(null);
        // link the root view back to this binding
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
