package app.util

import com.dordario.girl.wallpapers.data.model.WallpaperModel
import com.google.gson.Gson

/** Reads a JSON array of wallpapers, as the server sends them; a blank text gives an empty list. */
fun parseWallpapers(json: String): List<WallpaperModel> =
    if (json.isBlank()) emptyList() else Gson().fromJson(json, Array<WallpaperModel>::class.java).toList()
