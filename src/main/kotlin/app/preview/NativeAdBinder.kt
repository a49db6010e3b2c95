/*
 * Fills a native-ad list row from a loaded UnifiedNativeAd, and the holder must be a
 * NativeAdViewHolder or the cast throws. Asset views are registered on the ad view, and each
 * optional asset is shown with its value or hidden when null. setNativeAd comes last so that the
 * ad is bound to the finished views.
 */
package app.preview

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import c.g.b.e.e.a.Extensions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import io.reactivex.functions.Consumer

class NativeAdBinder(private val holder: WallpaperPreviewAdapter.BaseViewHolder) : Consumer<UnifiedNativeAd> {
    override fun accept(nativeAd: UnifiedNativeAd) {
        val adHolder: WallpaperPreviewAdapter.NativeAdViewHolder = holder as WallpaperPreviewAdapter.NativeAdViewHolder
        adHolder.nativeAd = nativeAd
        with(adHolder.binding) {
            val adView: UnifiedNativeAdView = nativeAdView
            // The media view is only registered here, and no media content is set in this method.
            adView.mediaView = mediaView
            adView.headlineView = headline
            adView.callToActionView = callToAction
            adView.iconView = appIcon
            (adView.headlineView as TextView).text = nativeAd.headline
            adView.starRatingView = starsRating
            adView.advertiserView = advertiserText
            // Each optional asset follows one rule: null hides the view with GONE, otherwise its
            // value is written and the view is made VISIBLE.
            if (nativeAd.callToAction == null) {
                adView.callToActionView.visibility = View.GONE
            } else {
                adView.callToActionView.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                adView.iconView.visibility = View.VISIBLE
            }
            if (nativeAd.starRating == null) {
                adView.starRatingView.visibility = View.GONE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }
            if (nativeAd.advertiser == null) {
                // Extensions.setInvisible gets true when there is no advertiser and false once its text is set.
                Extensions.setInvisible(adView.advertiserView, true)
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                Extensions.setInvisible(adView.advertiserView, false)
            }
            // This has to follow the view assignments above, because it binds the ad to the views
            // registered so far.
            adView.setNativeAd(nativeAd)
        }
    }
}
