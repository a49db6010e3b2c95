package app.wallpaper.main;

import com.dordario.girl.wallpapers.data.model.ConfigModel;

import io.reactivex.functions.Function;

/**
 * Parses the config string into a {@link ConfigModel} and stores it in the view model's storage.
 */
public final class ConfigModelParser<T, R> implements Function<T, R> {

    public final ConfigLoadFunction loader;

    public ConfigModelParser(ConfigLoadFunction loader) {
        this.loader = loader;
    }

    @Override
    @SuppressWarnings("unchecked")
    public R apply(T obj) {
        // The input must be a String; any other type throws ClassCastException here.
        String it = (String) obj;
        ConfigModel config = ConfigModel.Companion.newInstance(it);
        // Stored whatever it contains, even when the parsed model has no common info.
        this.loader.viewModel.storage.setConfig(config);
        return (R) config;
    }
}
