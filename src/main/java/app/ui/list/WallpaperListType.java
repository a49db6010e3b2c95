/*
 * Captures the generic type List<? extends WallpaperModel> for Gson, which type erasure would
 * otherwise lose.
 */
package app.ui.list;

import com.google.gson.reflect.TypeToken;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import java.util.List;

public final class WallpaperListType extends TypeToken<List<? extends WallpaperModel>> {
}
