/*
 * Binds the details pager page layout. A static table maps three ids to slots 1–3, and mapBindings
 * fills a four-slot array whose slot 0, the CardView root, becomes the card field. There are no
 * variables, so the dirty flag only records the first pass and onFieldChange always reports no
 * change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

public class PagerItemVideoBinding extends PagerItemBinding {
    /**
     * The id in slot 1 is containerVideo, and the constructor stores it in the videoContainer
     * field.
     */
    public static final SparseIntArray mViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        mViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.containerVideo, 1);
        mViewsWithIds.put(R.id.imageView, 2);
        mViewsWithIds.put(R.id.progressBar, 3);
    }

    public PagerItemVideoBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, mViewsWithIds));
    }

    private PagerItemVideoBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (CardView) views[0], (FrameLayout) views[1], (ImageView) views[2], (ProgressBar) views[3]);
        // The card field is the root here, so no separate mboundView0 is kept; this clears its
        // plain tag.
        this.card.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // A value of 1 keeps hasPendingBindings true until executeBindings runs.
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
