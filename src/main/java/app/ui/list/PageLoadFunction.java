/*
 * Maps each tick to a fetch of one page of a category. It reads categoryId, page and the stored
 * gender from the view model, and formats them into pathFormat with the app key, paging window,
 * platform and device id. The result is appended directly to baseUrl.
 */
package app.ui.list;

import app.config.ApiConstants;
import app.config.device.DeviceIdProvider;
import app.data.api.WallpaperApi;
import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Function;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class PageLoadFunction<T, R> implements Function {
    public final ListWallpaperViewModel viewModel;

    public PageLoadFunction(ListWallpaperViewModel listWallpaperViewModel) {
        this.viewModel = listWallpaperViewModel;
    }

    @Override
    public Object apply(Object obj) {
        Long tick = (Long) obj;
        if (tick == null) {
            Intrinsics.checkNotNullParameter(tick, "it");
            throw null;
        }
        WallpaperApi wallpaperApi = this.viewModel.api;
        ApiConstants.ApiEndpoints apiConstants = ApiConstants.ApiEndpoints.INSTANCE;

        String cat = this.viewModel.categoryId;
        int currentPage = this.viewModel.page;

        String gender = this.viewModel.storage.getGender();
        // Both categoryId and gender must be set. Either one being null fails with an exception
        // before any request is made.
        if (cat == null) {
            Intrinsics.checkNotNullParameter(cat, "cat");
            throw null;
        }
        if (gender == null) {
            Intrinsics.checkNotNullParameter(gender, "gender");
            throw null;
        }
        String baseUrl = apiConstants.baseUrl;

        // Calculate parameters for this specific page (20 items per page)
        int offset = (currentPage - 1) * 20;
        // Must equal the 20 used in the offset, or consecutive pages would overlap or skip items.
        // Page 1 gives offset 0 and requests items 0 to 19.
        int limit = 20;
        String platform = apiConstants.getPlatform();
        String deviceId = DeviceIdProvider.getDeviceId(App.getInstance());

        // The seven arguments fill pathFormat in this order. Pages start at 1, so page 3 requests
        // items 40 to 59.
        String format = String.format(apiConstants.pathFormat, Arrays.copyOf(new Object[]{cat, apiConstants.appKey, Integer.valueOf(offset), Integer.valueOf(limit), platform, gender, deviceId}, 7));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        // The view model's cacheDurationMs is passed along with the full URL; page is read here
        // but not changed.
        return wallpaperApi.fetchWallpaperIfNotExpired(baseUrl + format, this.viewModel.cacheDurationMs);
    }
}
