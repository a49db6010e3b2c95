/*
 * Binds the viewer layout. A static table maps seven ids to slots 1–7, and mapBindings fills an
 * eight-slot array with the ConstraintLayout root in slot 0. The private constructor casts the
 * slots into EditorBinding's constructor and keeps the root in mboundView0. There are no
 * variables, so executeBindings only clears the dirty flag set in the constructor, and
 * onFieldChange always reports no change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.dordario.girl.wallpapers.R;

public class ViewerBinding extends EditorBinding {
    /**
     * The id setWallpaperButton maps to slot 7, which the constructor casts to TextView.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;
    public final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageViewFull, 1);
        sViewsWithIds.put(R.id.containerTop, 2);
        sViewsWithIds.put(R.id.backButton, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.previewCheckbox, 5);
        sViewsWithIds.put(R.id.previewLayout, 6);
        sViewsWithIds.put(R.id.setWallpaperButton, 7);
    }

    public ViewerBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots are the seven from the table plus slot 0 for the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private ViewerBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Arguments take slots 3, 2, 1, 5, 6, 7, 4 in that order. containerTop is a
        // ConstraintLayout, the same type as the root in slot 0, and slots 7 and 4 are both
        // TextViews, so a wrong index can still compile.
        super(bindingComponent, view, 0, (ImageButton) views[3], (ConstraintLayout) views[2], (GestureImageView) views[1], (MaterialCheckBox) views[5], (FrameLayout) views[6], (TextView) views[7], (TextView) views[4]);
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Stays dirty until executeBindings() clears it.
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
        // No observable field is registered (localFieldCount 0), so this never signals a change.
        return false;
    }
}
