/*
 * Maps the native ad layout into eleven slots and passes the typed views up to NativeAdBinding.
 * These are the ad view wrapper, icon, headline, advertiser, star rating, media, call-to-action
 * button and two constraint barriers, all under a CardView root. No data is bound, so the only
 * state is a dirty flag that the constructor raises and the first binding pass clears.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

public class NativeAdBindingImpl extends NativeAdBinding  {

    /**
     * Slot 0 is the root CardView and has no entry here. The ids map to slots 1 to 10.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nativeAdView, 1);
        sViewsWithIds.put(R.id.iconAd, 2);
        sViewsWithIds.put(R.id.adAppIcon, 3);
        sViewsWithIds.put(R.id.adHeadline, 4);
        sViewsWithIds.put(R.id.barrier, 5);
        sViewsWithIds.put(R.id.adAdvertiser, 6);
        sViewsWithIds.put(R.id.adStars, 7);
        sViewsWithIds.put(R.id.barrier2, 8);
        sViewsWithIds.put(R.id.adMedia, 9);
        sViewsWithIds.put(R.id.adCallToAction, 10);
    }
    /**
     * Any nonzero value counts as pending. Field initializers run after the superclass
     * constructor, so the constructor replaces this -1 before requestRebind() is reached.
     */
    public long dirtyFlags = -1L;

    public NativeAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots hold the root plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private NativeAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass constructor's parameters: slot 6 (adAdvertiser) comes
        // first and slot 0, the CardView, comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.gms.ads.formats.MediaView) bindings[9]
            , (android.widget.RatingBar) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.gms.ads.formats.UnifiedNativeAdView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // Clears the card's tag after mapping.
        this.cardView.setTag(null);
        // Stores this binding on the root view under the library's dataBinding key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // A flag of 1 marks the first pass as pending, and requestRebind() then schedules that
        // pass.
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so the pass only clears the pending flag.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings().
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no change is observed.
        return false;
    }

}
