/*
 * Turns the delay tick from the category fetch chain into the category request. It formats the
 * query from API constants, the user's gender and the device id, and returns a Single of the
 * category list.
 */
package app.ui.collection;

import app.config.ApiConstants.ApiEndpoints;
import app.config.device.DeviceIdProvider;
import app.data.api.WallpaperApi;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.ui.collection.CollectionViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class CategoryFetchMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public final CollectionViewModel viewModel;

    public CategoryFetchMapper(CollectionViewModel collectionViewModel) {
        this.viewModel = collectionViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        Long tick = (Long) obj;
        // The tick value itself is not used; only a null tick is rejected.
        if (tick != null) {
            WallpaperApi wallpaperApi = this.viewModel.api;
            ApiEndpoints endpoints = ApiEndpoints.INSTANCE;
            String gender = this.viewModel.profile.getGender();
            if (gender != null) {
                // The arguments follow the format order: app code, the strings "0" and "100",
                // language code, gender and device id.
                Object[] objArr = {endpoints.appCode, String.valueOf(0), String.valueOf(100), endpoints.getLanguageCode(), gender, DeviceIdProvider.get(App.getInstance())};
                String format = String.format(endpoints.categoryQueryFormat, Arrays.copyOf(objArr, objArr.length));
                Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                // Failures fall back to the default categories, as does an empty result
                return wallpaperApi.fetchCategory(endpoints.baseUrl + format).onErrorReturn(ErrorToEmptyMapper.INSTANCE).map(ResponseToListMapper.INSTANCE);
            }
            // Reached when the profile has no gender, in which case no request is built.
            Intrinsics.throwNpe("gender");
            throw null;
        }
        Intrinsics.throwNpe("it");
        throw null;
    }
}
