/*
 * Room entity keeping a string payload by string id, with update and expiry fields stored as
 * strings.
 */
package com.dordario.girl.wallpapers.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CacheModel(
    @PrimaryKey val id: String,
    val data: String = "",
    val lastUpdated: String = "",
    val expired: String = ""
)
