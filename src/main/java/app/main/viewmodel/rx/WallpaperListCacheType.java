/*
 * Gson TypeToken subclass that captures List<WallpaperModel>, so the element type survives erasure
 * during deserialization.
 */
package app.main.viewmodel.rx;

import com.google.gson.reflect.TypeToken;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import java.util.List;

public final class WallpaperListCacheType extends TypeToken<List<WallpaperModel>> {
    public WallpaperListCacheType() {
    }
}
