/*
 * Holds typed references to the views of the unified native ad layout. Its inflate method inflates
 * R.layout.native_ad_unified through ViewDataBinding.inflateInternal with the default binding
 * component. Fields are assigned once from constructor arguments, and the base class keeps the
 * first three. This class only stores the views; it fills none of them with ad data.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.button.MaterialButton;
import com.dordario.girl.wallpapers.R;

public abstract class NativeAdBinding extends ViewDataBinding {

    public final TextView advertiser;
    /**
     * The ad view class from the Google Mobile Ads library, stored here like any other view.
     */
    public final UnifiedNativeAdView adView;
    public final Barrier barrierBottom;
    public final Barrier barrierTop;
    public final MaterialButton callToAction;
    public final CardView cardView;
    public final TextView body;
    public final ImageView icon;
    public final MediaView mediaView;
    public final RatingBar ratingBar;
    public final TextView headline;

    public static NativeAdBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Unlike PagerItemBinding.inflate, the caller supplies the parent and the attach flag.
        // The cast throws ClassCastException if the result is not a NativeAdBinding.
        return (NativeAdBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.native_ad_unified, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Argument order differs from field order. headline, body and advertiser are all TextViews,
     * and the two Barriers share a type, so swapped arguments still compile and bind the wrong
     * view.
     */
    public NativeAdBinding(Object bindingComponent, View root, int localFieldCount, TextView headline, ImageView icon, MaterialButton callToAction, TextView body, MediaView mediaView, RatingBar ratingBar, Barrier barrierTop, Barrier barrierBottom, TextView advertiser, UnifiedNativeAdView adView, CardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.headline = headline;
        this.icon = icon;
        this.callToAction = callToAction;
        this.body = body;
        this.mediaView = mediaView;
        this.ratingBar = ratingBar;
        this.barrierTop = barrierTop;
        this.barrierBottom = barrierBottom;
        this.advertiser = advertiser;
        this.adView = adView;
        this.cardView = cardView;
    }
}
