package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.utils.FileUtils;

public final class ResultMapper<T, R> implements s.a.x.d<T, R> {
    public final DetailViewModel viewModel;
    public final WallpaperModel model;

    public ResultMapper(DetailViewModel detailViewModel, WallpaperModel wallpaperModel) {
        this.viewModel = detailViewModel;
        this.model = wallpaperModel;
    }

    /**
     * Writes the response body to a file named by this model's temporary video name; a null body
     * ends in a throw.
     */
    @Override
    public Object e(Object obj) {
        u.l0 body = (u.l0) obj;
        if (body != null) {
            return FileUtils.INSTANCE.saveResponseBody(body, this.viewModel.getTempVideoName(this.model));
        }
        i.z.c.i_2.g("res");
        throw null;
    }
}
