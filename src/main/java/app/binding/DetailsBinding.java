/*
 * Binds the details screen layout. A static table maps twenty view ids to slots 1–20, and
 * mapBindings fills a twenty-one-slot array. The private constructor casts those slots, plus the
 * root in slot 0, into DetailsBaseBinding. No variables are declared, so after the first pass
 * there is nothing to update: executeBindings only clears the dirty flag that hasPendingBindings
 * reads, and onFieldChange reports no change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;
import com.dordario.girl.wallpapers.R;

public class DetailsBinding extends DetailsBaseBinding {
    /**
     * Maps each id to its slot; it is shared by all instances and filled once in the static block,
     * with slot 0 left for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The -1 initializer runs after super returns and is replaced by 1 in the constructor before
     * requestRebind.
     */
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.backgroundView, 1);
        sViewsWithIds.put(R.id.containerTop, 2);
        sViewsWithIds.put(R.id.backButton, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.shareButton, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.controllers, 7);
        sViewsWithIds.put(R.id.downButtonTv, 8);
        sViewsWithIds.put(R.id.favoriteButton, 9);
        sViewsWithIds.put(R.id.heartImageView, 10);
        sViewsWithIds.put(R.id.downButton, 11);
        sViewsWithIds.put(R.id.iconRewardedAd, 12);
        sViewsWithIds.put(R.id.favoriteTv, 13);
        sViewsWithIds.put(R.id.addToPlaylistButton, 14);
        sViewsWithIds.put(R.id.addToPlaylistTv, 15);
        sViewsWithIds.put(R.id.setWallpaperBtn, 16);
        sViewsWithIds.put(R.id.setWallpaperTv, 17);
        sViewsWithIds.put(R.id.containerAds, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
        sViewsWithIds.put(R.id.imageViewAnimation, 20);
    }

    public DetailsBinding(DataBindingComponent bindingComponent, View view) {
        // The slot count, 21, must be one more than the highest slot in the table, here 20.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, null, sViewsWithIds));
    }

    private DetailsBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Each cast index must match the table: slot 0 becomes rootLayout and slot 7 becomes
        // controllers. Reordering the table or these casts without the other binds the wrong view
        // or throws ClassCastException.
        super(bindingComponent, view, 0, (AppCompatImageView) views[14], (TextView) views[15], (ImageButton) views[3], (View) views[1], (FrameLayout) views[18], (LinearLayout) views[2], (ConstraintLayout) views[0], (ConstraintLayout) views[7], (AppCompatImageButton) views[11], (TextView) views[8], (FrameLayout) views[9], (TextView) views[13], (ImageView) views[10], (ImageView) views[12], (ShapeableImageView) views[20], (ProgressBar) views[19], (AppCompatImageView) views[16], (TextView) views[17], (ImageButton) views[5], (TextView) views[4], (ViewPager) views[6]);
        // There is no mboundView0 here; rootLayout is the root, and its plain tag is cleared.
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // One dirty bit, so hasPendingBindings() reports true from construction until executeBindings() runs.
            this.mDirtyFlags = 1;
        }
        // Schedules the first executeBindings pass, which does nothing but clear the flag.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Zeroing is the whole pass, so hasPendingBindings returns false from here on.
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
        // With localFieldCount 0 no observable is registered, so this is never asked to mark a
        // change.
        return false;
    }
}
