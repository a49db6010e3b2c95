/*
 * Turns an incoming WallpaperModel into a database write. It looks up the model's id through the
 * view model. If a stored row exists, that row takes the incoming playlist flag and is updated;
 * otherwise the constructor's model is inserted. In both cases the written model's lastUpdated is
 * set to the current time, and the returned Completable performs the write.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import java.util.Arrays;

import app.data.db.impl.WallpaperDaoImpl;

final public class ModelSaveFunction<T, R> implements io.reactivex.functions.Function {
    public final DetailViewModel viewModel;
    public final WallpaperModel model;

    public ModelSaveFunction(DetailViewModel viewModel, WallpaperModel model) {
        this.viewModel = viewModel;
        this.model = model;
    }

    @Override
    public Object apply(Object obj) {
        WallpaperModel it = (WallpaperModel) obj;
        // A null item is rejected through Kotlin's parameter check.
        if (it == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        final WallpaperModel wallpaperModel =
                viewModel.getWallpaperById(it.getId());
        if (wallpaperModel != null) {
            wallpaperModel.setPlaylist(it.isPlaylist());
            WallpaperDaoImpl dao = (WallpaperDaoImpl) viewModel.database.wallpaperDao();
            WallpaperModel[] models = {wallpaperModel};
            for (WallpaperModel item : models) {
                item.setLastUpdated(System.currentTimeMillis());
            }
            return dao.updateCompletable(Arrays.copyOf(models, 1));
        } else {
            WallpaperDaoImpl dao = (WallpaperDaoImpl) viewModel.database.wallpaperDao();
            // The insert writes this.model, the one passed to the constructor, not the incoming
            // item.
            WallpaperModel[] models = {this.model};
            for (WallpaperModel item : models) {
                item.setLastUpdated(System.currentTimeMillis());
            }
            return dao.insertCompletable(Arrays.copyOf(models, 1));
        }
    }
}
