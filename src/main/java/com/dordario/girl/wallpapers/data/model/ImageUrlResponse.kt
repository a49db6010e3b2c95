/*
 * Maps the image-url answer by its JSON keys. items starts empty, and each item's fields stay null
 * when their keys are missing.
 */
package com.dordario.girl.wallpapers.data.model

import com.google.gson.annotations.SerializedName

/** The answer of WallpaperApi.getImageUrls: a wallpaper's image urls and crop. */
class ImageUrlResponse {
    @SerializedName("items")
    var items: List<Item> = emptyList()

    class Item {
        @SerializedName("imgUrl")
        var imgUrl: String? = null

        @SerializedName("previewUrl")
        var previewUrl: String? = null

        @SerializedName("cropI")
        var cropI: String? = null
    }
}
