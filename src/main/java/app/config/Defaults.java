package app.config;

import com.dordario.girl.wallpapers.data.model.CategoryModel;
import com.dordario.girl.wallpapers.data.model.ConfigModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app falls back on when the server has not answered.
 */
public final class Defaults {
    private Defaults() {
    }

    /** Only the live-wallpaper category: the others come from the server. */
    public static List<CategoryModel> getCategories() {
        List<CategoryModel> list = new ArrayList<>();
        list.add(new CategoryModel(CategoryModel.Companion.getVIDEO_CATEGORY_ID(), null));
        return list;
    }

    /** The config stored by the last successful load, or null. */
    public static ConfigModel defaultConfig() {
        return AppConfig.settings != null ? AppConfig.settings.getConfig() : null;
    }
}
