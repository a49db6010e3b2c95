/*
 * Fallback values for when the server has not answered: an empty category list and the config
 * stored in AppConfig.settings.
 */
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

    /** None: the categories come from the server, and CategoriesLoadedConsumer puts the live-wallpaper one first. */
    public static List<CategoryModel> getCategories() {
        // A new mutable list on each call, so callers may add to it without affecting later calls.
        return new ArrayList<>();
    }

    /** The config stored by the last successful load, or null. */
    public static ConfigModel defaultConfig() {
        // Read from Java, the lateinit field is null before attach, which this check turns into a
        // null result.
        return AppConfig.settings != null ? AppConfig.settings.getConfig() : null;
    }
}
