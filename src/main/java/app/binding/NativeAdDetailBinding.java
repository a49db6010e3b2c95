/*
 * Gives typed access to the views of the detailed native ad layout: the ad view wrapper with icon,
 * headline, body and advertiser text, a star rating, a media view, a call-to-action button, two
 * barriers and a status bar view, all under a ConstraintLayout. inflate() builds the layout
 * detached from any parent. The constructor receives views the concrete subclass has already
 * mapped and stores them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

public abstract class NativeAdDetailBinding extends ViewDataBinding {

    public final android.widget.TextView advertiserText;
    public final android.widget.ImageView appIcon;
    public final com.google.android.material.button.MaterialButton callToAction;
    public final android.widget.TextView headline;
    public final com.google.android.gms.ads.formats.MediaView mediaView;
    public final android.widget.RatingBar starsRating;
    public final android.widget.TextView bodyText;
    public final androidx.constraintlayout.widget.Barrier barrier;
    public final androidx.constraintlayout.widget.Barrier barrier0;
    /**
     * This field is named root, so inside the constructor the parameter of the same name shadows
     * it, and only this.root refers to the field.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.google.android.gms.ads.formats.UnifiedNativeAdView nativeAdView;
    public final com.dordario.girl.wallpapers.ui.custom.StatusBarView statusBar;

    /**
     * Inflates native_ad_unified_detail with no parent and attachToParent set to false. Parent
     * layout params are therefore not applied, and the caller must add the returned root to a
     * hierarchy itself.
     */
    public static NativeAdDetailBinding inflate(LayoutInflater layoutInflater) {
        return (NativeAdDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.native_ad_unified_detail, null, false, DataBindingUtil.getDefaultComponent());
    }

    public NativeAdDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView advertiserText
        , android.widget.ImageView appIcon
        , com.google.android.material.button.MaterialButton callToAction
        , android.widget.TextView headline
        , com.google.android.gms.ads.formats.MediaView mediaView
        , android.widget.RatingBar starsRating
        , android.widget.TextView bodyText
        , androidx.constraintlayout.widget.Barrier barrier
        , androidx.constraintlayout.widget.Barrier barrier0
        , androidx.constraintlayout.widget.ConstraintLayout root
        , com.google.android.gms.ads.formats.UnifiedNativeAdView nativeAdView
        , com.dordario.girl.wallpapers.ui.custom.StatusBarView statusBar
    ) {
        // Hands the binding component, root view and observed field count to ViewDataBinding
        // before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.advertiserText = advertiserText;
        this.appIcon = appIcon;
        this.callToAction = callToAction;
        this.headline = headline;
        this.mediaView = mediaView;
        this.starsRating = starsRating;
        this.bodyText = bodyText;
        this.barrier = barrier;
        this.barrier0 = barrier0;
        // Here this.root is the field and the bare root is the parameter.
        this.root = root;
        this.nativeAdView = nativeAdView;
        this.statusBar = statusBar;
    }
}
