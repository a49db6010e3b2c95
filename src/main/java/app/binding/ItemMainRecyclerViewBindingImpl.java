/*
 * Concrete binding for the main recycler item: the public constructor gathers four views into an
 * array, hands them to the base fields, tags the root with this binding and queues one rebind.
 * Nothing in the layout is bound to a variable, so executeBindings just resets the dirty flags and
 * onFieldChange always returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.custom.AnimCardView;

public class ItemMainRecyclerViewBindingImpl extends ItemMainRecyclerViewBinding {

    /**
     * Slots 1 to 3 hold the ids below; slot 0 is the AnimCardView root, which has no entry.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    static {
        idMap.put(R.id.imageView, 1);
        idMap.put(R.id.favoriteStatus, 2);
        idMap.put(R.id.statusLivePhotoView, 3);
    }

    public ItemMainRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, idMap));
    }
    private ItemMainRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the slot order: slot 0, then 2, 1 and
        // 3.
        super(bindingComponent, root, 0
            , (AnimCardView) bindings[0]
            , (MaterialButton) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            );
        // The root card's tag is cleared once the view has been mapped into the array.
        this.animCardView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // The initial bit here is 0x2, not 0x1. hasPendingBindings() only tests for non-zero, so either
                // value marks work as pending.
                mDirtyFlags = 0x2L;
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
