package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.data.db.impl.SetRewardAdShownCallable;
import app.data.db.impl.WallpaperDao;
import app.data.db.impl.WallpaperDaoImpl;

/**
 * Marks the wallpaper at a given position as having shown its reward ad, in memory and in storage.
 */
public final class MarkRewardedMapper<T, R> implements io.reactivex.functions.Function {
    public final DetailViewModel viewModel;

    public MarkRewardedMapper(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public Object apply(Object object) {
        Integer num = (Integer) object;
        if (num != null) {
            WallpaperModel wallpaperOrNull = this.viewModel.videoController.getWallpaperOrNull(num);
            if (wallpaperOrNull != null) {
                // The flag is set in memory first, so the insert path stores it too.
                wallpaperOrNull.setHasShownRewardAd(true);
                WallpaperDao bestHashTagDao = this.viewModel.database.bestHashTagDao();
                String id2 = wallpaperOrNull.getId();
                WallpaperDaoImpl dao = (WallpaperDaoImpl) bestHashTagDao;
                // Update the stored row if present, otherwise insert the wallpaper.
                if (dao.getById(id2) != null) {
                    String id3 = wallpaperOrNull.getId();
                    io.reactivex.Completable update = io.reactivex.Completable.fromCallable(new SetRewardAdShownCallable(dao, true, id3));
                    return update;
                }
                io.reactivex.Completable insert = dao.insertCompletable(wallpaperOrNull);
                return insert;
            }
            // No wallpaper at that position: nothing is written and a shared static task is
            // returned.
            io.reactivex.Completable empty = io.reactivex.Completable.complete();
            return empty;
        }
        // A null position never returns normally; the method ends in a throw.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
