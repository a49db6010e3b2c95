package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.custom.AnimCardView;

public class ItemMainRecyclerViewBindingImpl extends ItemMainRecyclerViewBinding {

    public static final SparseIntArray idMap = new SparseIntArray();
    static {
        idMap.put(R.id.imageView, 1);
        idMap.put(R.id.favoriteStatus, 2);
        idMap.put(R.id.statusLivePhotoView, 3);
    }

    public ItemMainRecyclerViewBindingImpl(o.l.e bindingComponent, View root) {
        // Slot 0 is the AnimCardView root, so it has no idMap entry. Three ids plus the root give
        // 4 slots.
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 4, idMap));
    }
    private ItemMainRecyclerViewBindingImpl(o.l.e bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AnimCardView) bindings[0]
            , (MaterialButton) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            );
        // The root is reached through the superclass field, which the super call above has already
        // assigned.
        this.animCardView.setTag(null);
        root.setTag(o.l.i.a.dataBinding, this);
        synchronized(this) {
                // The initial bit here is 0x2, not 0x1. f() only tests for non-zero, so either
                // value marks work as pending.
                mDirtyFlags = 0x2L;
        }
        n();
    }

    @Override
    public boolean f() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean k(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void c() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
