/*
 * Maps the detailed native ad view tree into twelve slots and passes them to NativeAdDetailBinding
 * in constructor parameter order. The root ConstraintLayout sits in slot 0, and every other view
 * comes from an id in sViewsWithIds. No data is bound, so after construction the binding's only
 * work is clearing its pending flag on the first pass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

public class NativeAdDetailBindingImpl extends NativeAdDetailBinding  {

    /**
     * The ids adAppIcon, adAdvertiser, adStars, adMedia and adCallToAction sit at different slots
     * here than in NativeAdBindingImpl. Each map is valid only for its own layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.nativeAdView, 2);
        sViewsWithIds.put(R.id.adAppIcon, 3);
        sViewsWithIds.put(R.id.adText, 4);
        sViewsWithIds.put(R.id.ad_headline, 5);
        sViewsWithIds.put(R.id.barrier0, 6);
        sViewsWithIds.put(R.id.adAdvertiser, 7);
        sViewsWithIds.put(R.id.adStars, 8);
        sViewsWithIds.put(R.id.barrier, 9);
        sViewsWithIds.put(R.id.adMedia, 10);
        sViewsWithIds.put(R.id.adCallToAction, 11);
    }
    public long dirtyFlags = -1L;

    public NativeAdDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: slot 0 for the root and eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private NativeAdDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (adText) becomes bodyText, slot 6 (barrier0) becomes barrier0 and slot 9
        // (barrier) becomes barrier. Each cast must match the widget type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.gms.ads.formats.MediaView) bindings[10]
            , (android.widget.RatingBar) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.gms.ads.formats.UnifiedNativeAdView) bindings[2]
            , (com.dordario.girl.wallpapers.ui.custom.StatusBarView) bindings[1]
            );
        // this.root is the slot-0 ConstraintLayout field and root is the constructor parameter.
        // The field's tag is cleared, then the parameter is tagged with this binding.
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Raises the pending flag, so hasPendingBindings() stays true until the first pass.
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Only resets the pending flag. No view is updated.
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
        // Nothing is observed, so every change report is ignored.
        return false;
    }

}
