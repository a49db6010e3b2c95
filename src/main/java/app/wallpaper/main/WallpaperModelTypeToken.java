package app.wallpaper.main;

import com.google.gson.reflect.TypeToken;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;

/**
 * Gson type token for {@link WallpaperModel}.
 */
public final class WallpaperModelTypeToken extends TypeToken<WallpaperModel> {

}
