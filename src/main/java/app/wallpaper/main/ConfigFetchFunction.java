/*
 * Takes a country code and records it as the app country. It then fetches the raw config from the
 * config url and hands the response, together with the same country code, to ConfigUrlResolver,
 * which decides whether a regional fallback fetch is needed.
 */
package app.wallpaper.main;

import app.config.AppConfig;
import app.config.ApiConstants.ApiEndpoints;

import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Stores the country code, then fetches the config and resolves it with {@link ConfigUrlResolver}.
 */
public final class ConfigFetchFunction<T, R> implements Function<String, Single<? extends String>> {

    public final MainViewModel viewModel;

    public ConfigFetchFunction(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Single<? extends String> apply(String it) {
        AppConfig.Companion.setCountry(it);
        return viewModel.api.fetchRawString(ApiEndpoints.INSTANCE.configUrl).flatMap(new ConfigUrlResolver<>(this, it));
    }
}
