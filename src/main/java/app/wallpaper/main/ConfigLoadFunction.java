/*
 * Turns a raw config string into a ConfigModel. When the parsed model has common info, it is saved
 * to storage and emitted at once. Otherwise the chain switches to Remote Config, whose string
 * ConfigModelParser parses and saves.
 */
package app.wallpaper.main;

import com.dordario.girl.wallpapers.data.model.ConfigModel;
import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Parses the fetched config; when it has no common info, falls back to the config from Firebase
 * Remote Config.
 */
public final class ConfigLoadFunction<T, R> implements Function<String, Single<ConfigModel>> {

    public final MainViewModel viewModel;

    public ConfigLoadFunction(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Single<ConfigModel> apply(String res) {
        Single<ConfigModel> result;
        ConfigModel config = ConfigModel.Companion.newInstance(res);
        // Common info is the usability test; only a response that has it is kept from this fetch.
        if (config.getCommonInfo() != null) {
            this.viewModel.storage.setConfig(config);
            result = Single.just(config);
        } else {
            Single<String> remoteConfig = Single.create(new RemoteConfigSource<>(this.viewModel));
            result = remoteConfig.map(new ConfigModelParser<String, ConfigModel>(this));
        }
        return result;
    }
}
