/*
 * Copies the fields of a fetched origin storage into shared state. The full storage url and the
 * storage origin go into the API endpoints. A non-default language goes into the endpoints,
 * AppConfig and the saved settings. Setting a storage origin also disposes the refresh
 * subscription, which ends the stream that produced these values.
 */
package app.wallpaper.main;

import app.config.AppConfig;
import app.config.ApiConstants.ApiEndpoints;

import com.dordario.girl.wallpapers.data.model.OriginStorage;
import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.text.StringsKt;

/**
 * Applies a fetched origin storage: storage urls, language and country; once a storage origin is
 * known the view model's disposable is disposed.
 */
public final class OriginStorageConsumer<T> implements Consumer<OriginStorage> {

    public final MainViewModel viewModel;

    public OriginStorageConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(OriginStorage it) {
        if (it != null) {
            String fullStorage = it.getFullStorage();
            // Null or empty values are skipped, so a partial response keeps the previous endpoint
            // value.
            if (fullStorage != null && (fullStorage.length() > 0)) {
                ApiEndpoints.INSTANCE.fullStorage = fullStorage;
            }
        }
        if (it != null) {
            String lang = it.getLang();
            if (lang != null && lang.length() > 3) {
                if (!StringsKt.equals(lang, AppConfig.defaultLanguage, true)) {
                    // The language must be longer than three characters, and the text after the
                    // first three is taken as the country; for example, "en_US" gives "US". A
                    // language equal to the default, ignoring case, changes nothing.
                    String substring = lang.substring(3);
                    AppConfig.Companion.setCountry(substring);
                    ApiEndpoints.INSTANCE.lang = lang;
                    this.viewModel.storage.setCountry(substring);
                }
            }
        }
        if (it != null) {
            String storageOrigin = it.getStorageOrigin();
            if (storageOrigin != null && (storageOrigin.length() > 0)) {
                ApiEndpoints.INSTANCE.storageOrigin = storageOrigin;
                Disposable disposable = this.viewModel.refreshDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }
        it.getFullStorage();
    }
}
