/*
 * Maps each incoming Long, whose value is not used, to one origin-storage request. The storage url
 * format is filled with the current language and the device info, and the request is sent. A
 * request error is replaced by an empty Observable, so one failed request does not end the outer
 * stream.
 */
package app.wallpaper.main;

import app.config.AppConfig;
import app.config.ApiConstants.ApiEndpoints;
import app.data.api.WallpaperApi;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import java.util.Arrays;

import com.dordario.girl.wallpapers.data.model.OriginStorage;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Fetches from the formatted storage url, completing empty when the request fails.
 */
public final class WallpaperUrlBuilder<T, R> implements Function<Long, Observable<?>> {

    public final MainViewModel viewModel;

    public WallpaperUrlBuilder(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Observable<?> apply(Long it) {
        WallpaperApi wallpaperApi = viewModel.api;
        ApiEndpoints endpoints = ApiEndpoints.INSTANCE;
        // The language is read on each call, so a language set by OriginStorageConsumer applies to
        // later requests.
        String format = String.format(endpoints.storageUrlFormat, Arrays.copyOf(new Object[]{endpoints.lang, AppConfig.Companion.getDeviceInfo(App.getInstance())}, 2));
        Observable<OriginStorage> observable = wallpaperApi.fetchOriginStorage(format);
        return observable.onErrorResumeNext(Observable.empty());
    }
}
