/*
 * Pairs one native ad with its load time and a bind counter that starts at zero.
 */
package com.dordario.girl.wallpapers.data.model

import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * A loaded native ad of a wallpaper grid, with the time it was loaded and the times it was bound
 * (WallpaperAdapter replaces it once that count passes AdConfig.numberOfAdImpressions).
 */
class AdsModel(val ads: UnifiedNativeAd, val time: Long) {
    var count: Int = 0
}
