/*
 * Binds the lock screen preview layout. A static table maps nine view ids to slots 1–9, and
 * mapBindings fills a ten-slot array with the ConstraintLayout root in slot 0. The constructor
 * casts the slots into LockScreenBaseBinding's constructor in that constructor's own argument
 * order. With no variables, the dirty flag is 1 from construction until executeBindings clears it,
 * and onFieldChange reports no change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

public class LockScreenBinding extends LockScreenBaseBinding {
    /**
     * Slot 1 holds the TextClock and slots 2–9 hold ImageViews; the casts in the private
     * constructor depend on that.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;
    public final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.previewDateTime, 1);
        sViewsWithIds.put(R.id.imageGoogle, 2);
        sViewsWithIds.put(R.id.newsGoogle, 3);
        sViewsWithIds.put(R.id.photosGoogle, 4);
        sViewsWithIds.put(R.id.callGoogle, 5);
        sViewsWithIds.put(R.id.messageGoogle, 6);
        sViewsWithIds.put(R.id.storeGoogle, 7);
        sViewsWithIds.put(R.id.chromeGoogle, 8);
        sViewsWithIds.put(R.id.cameraGoogle, 9);
    }

    public LockScreenBinding(DataBindingComponent bindingComponent, View view) {
        // Ten slots are the nine from the table plus slot 0 for the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
    }

    private LockScreenBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Passes eight ImageViews and a TextClock, taken from slots 5, 9, 8, 2, 6, 3, 4, 1, 7 in
        // that order. Because the ImageViews share a type, a wrong index still compiles and binds
        // the wrong icon.
        super(bindingComponent, view, 0, (ImageView) views[5], (ImageView) views[9], (ImageView) views[8], (ImageView) views[2], (ImageView) views[6], (ImageView) views[3], (ImageView) views[4], (TextClock) views[1], (ImageView) views[7]);
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        this.mboundView0 = constraintLayout;
        // Clears the root's plain tag; the root is kept in mboundView0 because no base field holds
        // it.
        constraintLayout.setTag(null);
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
