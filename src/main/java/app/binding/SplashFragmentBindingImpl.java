/*
 * Concrete splash binding: the public constructor maps the root ConstraintLayout and two children
 * into a three-slot array, gives the children to the base fields, tags the root with this binding
 * and queues a rebind. No variables are bound, so onFieldChange returns false and executeBindings
 * only resets mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

public class SplashFragmentBindingImpl extends SplashFragmentBinding {

    /**
     * titleTv takes slot 1 and progressBar slot 2; slot 0 is the root layout read below.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    static {
        idMap.put(R.id.titleTv, 1);
        idMap.put(R.id.progressBar, 2);
    }
    public final ConstraintLayout rootLayout;

    public SplashFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, idMap));
    }
    private SplashFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The progress bar from slot 2 comes first because the base constructor takes it before
        // the title.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts with bit 0x1 set, so hasPendingBindings() reports pending work until executeBindings() clears the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is all the work here; afterwards hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
