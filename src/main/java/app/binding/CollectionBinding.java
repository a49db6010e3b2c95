/*
 * Binds the collection layout to its five child views. A static table maps their ids to slots 1–5,
 * and mapBindings fills a six-slot array with the ConstraintLayout root in slot 0. The private
 * constructor then casts each slot into the base-class fields. The binding has no variables, so
 * its dirty flag only records the first pass: it is set to 1 at construction, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.custom.StatusBarView;

public class CollectionBinding extends CollectionBaseBinding {
    /**
     * Maps each view id to its slot, filled once in the static block. The numbers must match the
     * indexes cast in the private constructor, for example backgroundView at 1 and
     * collectionButton at 5.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;
    public final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.backgroundView, 1);
        sViewsWithIds.put(R.id.statusBarView, 2);
        sViewsWithIds.put(R.id.collectionView, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.collectionButton, 5);
    }

    public CollectionBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots are the five from the table plus slot 0 for the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private CollectionBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (View) views[1], (ShapeableImageView) views[5], (LinearLayout) views[3], (RecyclerView) views[4], (StatusBarView) views[2]);
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        this.mboundView0 = constraintLayout;
        // Clears the plain tag on the root, which view lookup relied on.
        constraintLayout.setTag(null);
        // Stores this binding on the root under the dataBinding key, so
        // DataBindingUtil.getBinding(view) can find it later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings; hasPendingBindings reports true until that pass runs.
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
        // No observable field is registered (localFieldCount 0), so no change can mark this
        // binding dirty.
        return false;
    }
}
