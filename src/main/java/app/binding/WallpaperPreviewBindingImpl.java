/*
 * Maps the wallpaper preview layout into three slots, the ConstraintLayout root plus the hour and
 * date clocks, and passes the clocks to WallpaperPreviewBinding. It binds no data, so its dirty
 * flag only records whether the first pass has run.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

public class WallpaperPreviewBindingImpl extends WallpaperPreviewBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.previewHour, 1);
        sViewsWithIds.put(R.id.previewDate, 2);
    }
    public long dirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WallpaperPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots hold the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private WallpaperPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the date first and then the hour, so slot 2 is passed before slot
        // 1.
        super(bindingComponent, root, 0
            , (android.widget.TextClock) bindings[2]
            , (android.widget.TextClock) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, before the root is tagged with this binding.
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Stays pending until requestRebind() leads to executeBindings().
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this returns false.
        return false;
    }

}
