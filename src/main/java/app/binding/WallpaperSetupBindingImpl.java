/*
 * Maps the wallpaper setup view tree into ten slots and passes the typed views to
 * WallpaperSetupBinding, keeping the ConstraintLayout root in its own field. There are no data
 * expressions, so construction marks a pass as pending and executeBindings only clears that mark.
 * Field changes are never observed.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

public class WallpaperSetupBindingImpl extends WallpaperSetupBinding  {

    /**
     * The ids map to slots 1 to 9. The prompt's id is no_wallpaper_prompt, while its field is
     * noWallpaperPrompt.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
        sViewsWithIds.put(R.id.titleSetWallpaper, 4);
        sViewsWithIds.put(R.id.periodicTv, 5);
        sViewsWithIds.put(R.id.setupButton, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.no_wallpaper_prompt, 8);
        sViewsWithIds.put(R.id.setWallpaperButton, 9);
    }
    /**
     * Nonzero means a pass is pending. The constructor sets this to 1 and each pass resets it to
     * 0.
     */
    public long dirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WallpaperSetupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots hold the root and nine ids. The count must exceed the highest slot number, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private WallpaperSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order; for example, slot 8
        // (no_wallpaper_prompt) is passed third and slot 3 (titleTv) last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag now that it occupies slot 0.
        this.mboundView0.setTag(null);
        // Makes this binding retrievable from the root view through the library's dataBinding tag
        // key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so only the flag is reset.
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
        // No observed fields were declared, so this always returns false.
        return false;
    }

}
