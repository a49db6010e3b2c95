/*
 * Binds a post layout that has a title and a body TextView. The static table puts post_title in
 * slot 1 and post_body in slot 2, and mapBindings fills three slots with the ConstraintLayout root
 * at slot 0. The constructor passes slot 2 and then slot 1, because PostBinding takes body first.
 * Nothing is bound from data, so the dirty flag only tracks the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

public class PostLayoutBinding extends PostBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;
    public final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.post_title, 1);
        sViewsWithIds.put(R.id.post_body, 2);
    }

    public PostLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private PostLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot 2 goes to body and slot 1 to title, matching PostBinding's parameter order; both
        // are TextViews, so a swap would compile without error.
        super(bindingComponent, view, 0, (TextView) views[2], (TextView) views[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        this.mboundView0 = constraintLayout;
        // Clears the root's plain tag; mboundView0 keeps the root, since PostBinding has no field
        // for it.
        constraintLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Starts at 2 where the sibling bindings use 1; hasPendingBindings() and executeBindings() treat every nonzero value
            // alike.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Zeroing is all this pass does, since neither TextView takes a value from data.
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
