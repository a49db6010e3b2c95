/*
 * Concrete binding for the collection item layout: the public constructor collects the layout's
 * views into a four-slot array, passes slots 3, 1 and 2 to the base fields, tags the root with
 * this binding and requests one rebind. The layout binds no variables or observables, so
 * onFieldChange reports no change and executeBindings only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

public class ItemCollectionViewBindingImpl extends ItemCollectionViewBinding {

    /**
     * Maps each child view id to its array slot; slot 0 is not listed here and holds the CardView
     * taken below.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    static {
        idMap.put(R.id.imageView, 1);
        idMap.put(R.id.titleTv, 2);
        idMap.put(R.id.icon_video_category, 3);
    }
    public final CardView cardView;

    public ItemCollectionViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, idMap));
    }
    private ItemCollectionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag so the binding
        // can be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Only bit 0x1 is used here. hasPendingBindings() stays true from construction until executeBindings() zeroes the flags.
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
