/*
 * Maps each incoming tick to a fetch of the category list for the view model's current page and
 * the stored gender, passing the view model's cacheDurationMs with the request.
 */
package app.ui.list;

import app.config.ApiConstants;
import app.data.api.WallpaperApi;
import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryRequestFunction<T, R> implements Function {
    public final ListWallpaperViewModel viewModel;

    public CategoryRequestFunction(ListWallpaperViewModel listWallpaperViewModel) {
        this.viewModel = listWallpaperViewModel;
    }

    @Override
    public Object apply(Object obj) {
        Long tick = (Long) obj;
        // The tick's value is never used. A null tick fails with an exception before any URL is
        // built.
        if (tick == null) {
            Intrinsics.checkNotNullParameter(tick, "it");
            throw null;
        }
        WallpaperApi wallpaperApi = this.viewModel.api;
        // page is only read here; this function never advances it.
        String buildUrl$default = ApiConstants.ApiEndpoints.buildUrl(ApiConstants.ApiEndpoints.INSTANCE, String.valueOf(this.viewModel.page), this.viewModel.storage.getGender(), "cate", null, 8);
        return wallpaperApi.fetchWallpaperIfNotExpired(buildUrl$default, this.viewModel.cacheDurationMs);
    }
}
