package app.binding

/** The name WallpaperAdapter gives the native_ad_unified layout's binding. */
typealias NativeAdUnifiedBinding = NativeAdBinding
