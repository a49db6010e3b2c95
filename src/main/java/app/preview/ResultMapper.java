/*
 * Maps an HTTP response body to the result of saving it through the video file store. The file is
 * named with the temporary video name the view model gives for this wallpaper.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.storage.VideoFileStore;

public final class ResultMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public final DetailViewModel viewModel;
    public final WallpaperModel model;

    public ResultMapper(DetailViewModel detailViewModel, WallpaperModel wallpaperModel) {
        this.viewModel = detailViewModel;
        this.model = wallpaperModel;
    }

    @Override
    public Object apply(Object obj) {
        okhttp3.ResponseBody body = (okhttp3.ResponseBody) obj;
        if (body != null) {
            return VideoFileStore.instance.saveResponseBody(body, this.viewModel.getTempVideoName(this.model));
        }
        // A null body throws, so the chain errors instead of emitting a value.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "res");
        throw null;
    }
}
