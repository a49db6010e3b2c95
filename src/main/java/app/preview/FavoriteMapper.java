/*
 * Maps a wallpaper to a Completable that persists its favorite flag. A known id gets only the flag
 * set through SetFavoriteCallable, while an unknown id inserts the whole model.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.data.db.impl.SetFavoriteCallable;
import app.data.db.impl.WallpaperDao;
import app.data.db.impl.WallpaperDaoImpl;
import io.reactivex.Completable;

public final class FavoriteMapper<T, R> implements io.reactivex.functions.Function<WallpaperModel, Completable> {
    public final DetailViewModel viewModel;

    public FavoriteMapper(DetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Completable apply(WallpaperModel it) {
        Completable result;
        // The existence check runs when apply is called, before the returned Completable is
        // subscribed.
        if (viewModel.getWallpaperById(it.getId()) != null) {
            WallpaperDao wallpaperDao = viewModel.database.wallpaperDao();
            String id = it.getId();
            boolean favorite = it.isFavorite();
            WallpaperDaoImpl dao = (WallpaperDaoImpl) wallpaperDao;
            // fromCallable defers the flag update until the Completable is subscribed.
            result = Completable.fromCallable(new SetFavoriteCallable(dao, favorite, id));
        } else {
            WallpaperDao wallpaperDao = viewModel.database.wallpaperDao();
            WallpaperModel[] models = {it};
            result = ((WallpaperDaoImpl) wallpaperDao).insertCompletable(models);
        }
        return result;
    }
}
