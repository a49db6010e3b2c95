/*
 * Binds the playlist layout. A static table maps nine view ids to slots 1–9, and mapBindings fills
 * a ten-slot array with the CoordinatorLayout root in slot 0. The private constructor casts each
 * slot to the matching base-class argument and keeps the root in mboundView0, since no base field
 * holds it. With no variables, executeBindings only clears the dirty flag, and onFieldChange
 * always returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.dordario.girl.wallpapers.R;

public class PlaylistBinding extends PlaylistBaseBinding {
    /**
     * Slot numbers must agree with the casts in the private constructor, for example
     * countPlayListTv at 8 and goToTop at 9.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;
    public final CoordinatorLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.backButton, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.playListButton, 7);
        sViewsWithIds.put(R.id.countPlayListTv, 8);
        sViewsWithIds.put(R.id.goToTop, 9);
    }

    public PlaylistBinding(DataBindingComponent bindingComponent, View view) {
        // Ten slots are the nine from the table plus slot 0 for the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
    }

    private PlaylistBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Casts run in argument order, not slot order: slots 1, 3, 2, 8, 9, 7, 6, 5, 4.
        super(bindingComponent, view, 0, (AppBarLayout) views[1], (ImageButton) views[3], (CollapsingToolbarLayout) views[2], (TextView) views[8], (ShapeableImageView) views[9], (ShapeableImageView) views[7], (RecyclerView) views[6], (PullRefreshLayout) views[5], (TextView) views[4]);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) views[0];
        this.mboundView0 = coordinatorLayout;
        // Clears the root's plain tag before the binding is stored under the dataBinding key.
        coordinatorLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // A single dirty bit, so hasPendingBindings() reports true until executeBindings() clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // This is the whole pass, since no view takes a value from data.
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
        // Nothing is observed (localFieldCount 0), so there is never a change to report.
        return false;
    }
}
