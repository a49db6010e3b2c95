/*
 * Hashtag stats keyed by id, which sits outside the constructor, so data-class equality ignores
 * it.
 */
package com.dordario.girl.wallpapers.data.db

import androidx.room.PrimaryKey

data class BestHashTags(
    val hashTags: String = "",
    val isImage: Boolean = true,
    var count: Int = 0,
    var avg: Double = 0.0
) {
    @PrimaryKey
    var id: Int = 0
}
