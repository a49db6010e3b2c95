/*
 * Maps a wallpaper position to a Completable that records a shown rewarded ad for that wallpaper.
 * The record is kept both on the in-memory model and in the database.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.data.db.impl.SetRewardAdShownCallable;
import app.data.db.impl.WallpaperDao;
import app.data.db.impl.WallpaperDaoImpl;

public final class MarkRewardedMapper<T, R> implements io.reactivex.functions.Function {
    public final DetailViewModel viewModel;

    public MarkRewardedMapper(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public Object apply(Object object) {
        Integer position = (Integer) object;
        if (position != null) {
            WallpaperModel wallpaper = this.viewModel.videoController.getWallpaperOrNull(position);
            if (wallpaper != null) {
                // The model flag is set at once, before the returned Completable is subscribed or
                // succeeds.
                wallpaper.setHasShownRewardAd(true);
                WallpaperDao wallpaperDao = this.viewModel.database.bestHashTagDao();
                String id = wallpaper.getId();
                WallpaperDaoImpl dao = (WallpaperDaoImpl) wallpaperDao;
                // Update the stored row if present, otherwise insert the wallpaper.
                if (dao.getById(id) != null) {
                    io.reactivex.Completable update = io.reactivex.Completable.fromCallable(new SetRewardAdShownCallable(dao, true, id));
                    return update;
                }
                io.reactivex.Completable insert = dao.insertCompletable(wallpaper);
                return insert;
            }
            // A position with no wallpaper maps to a Completable that is already complete, so the
            // chain goes on without writing anything.
            io.reactivex.Completable empty = io.reactivex.Completable.complete();
            return empty;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
