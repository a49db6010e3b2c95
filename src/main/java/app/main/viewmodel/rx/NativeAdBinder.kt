/*
 * Binds a UnifiedNativeAd into the native ad layout held by a NativeAdBinding. It registers the
 * binding's child views as the ad view's asset views and fills each one from the ad data. Any
 * asset the ad does not supply is hidden. Only after every asset view is registered does it hand
 * the ad to the view with setNativeAd and size the media area.
 */
package app.main.viewmodel.rx

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.base.adapter.BindingAdapter
import app.binding.NativeAdBinding
import c.g.b.e.e.a.Extensions
import com.google.android.gms.ads.formats.UnifiedNativeAd

class NativeAdBinder(binding: NativeAdBinding) : BindingAdapter.BindingHolder<UnifiedNativeAd, NativeAdBinding>(binding) {

    override fun bind(data: UnifiedNativeAd) {
        binding.adView.let { adView ->
            adView.mediaView = binding.mediaView
            // The ad's headline text goes into the view named body, and the advertiser name later
            // goes into the view named headline.
            adView.headlineView = binding.body
            adView.callToActionView = binding.callToAction
            adView.iconView = binding.icon
            (adView.headlineView as? TextView)?.text = data.headline
            if (data.callToAction == null) {
                Extensions.setGone(adView.callToActionView, true)
            } else {
                Extensions.setGone(adView.callToActionView, false)
                (adView.callToActionView as Button).text = data.callToAction
            }
            if (data.icon == null) {
                Extensions.setGone(adView.iconView, true)
            } else {
                (adView.iconView as? ImageView)?.setImageDrawable(data.icon.drawable)
                Extensions.setGone(adView.iconView, false)
            }
            adView.starRatingView = binding.ratingBar
            adView.advertiserView = binding.headline
            // starRating arrives as a Double, so 4.5 becomes 4.5f on the RatingBar. With no
            // rating, the bar is set to View.GONE.
            if (data.starRating == null) {
                adView.starRatingView.visibility = View.GONE
            } else {
                (adView.starRatingView as RatingBar).rating = data.starRating.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }
            if (data.advertiser == null) {
                Extensions.setInvisible(adView.advertiserView, true)
            } else {
                (adView.advertiserView as TextView).text = data.advertiser
                Extensions.setInvisible(adView.advertiserView, false)
            }

            // Assign native ad object to the native view.
            adView.setNativeAd(data)
            // The minimum media height is in pixels: 120 when the media content has video,
            // otherwise 100.
            val size = if (data.mediaContent.hasVideoContent()) 120 else 100
            binding.mediaView.minimumHeight = size
        }
    }
}
