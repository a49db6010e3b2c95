package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.data.db.impl.DeleteByKeyCallable;
import app.data.db.impl.SetRewardAdShownCallable;
import app.data.db.impl.SetDownloadedCallable;
import app.data.db.impl.WallpaperDao;
import app.data.db.impl.WallpaperDaoImpl;

/**
 * Maps a wallpaper to the storage task that undoes its download: a flag reset while the stored row
 * is still favorited or in a playlist, otherwise a delete by id.
 */
public final class WallpaperFavoriteMapper<T, R> implements io.reactivex.functions.Function {
    public final DetailViewModel viewModel;

    public WallpaperFavoriteMapper(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public Object apply(Object object) {
        WallpaperModel wallpaperModel = (WallpaperModel) object;
        if (wallpaperModel != null) {
            WallpaperDao bestHashTagDao = this.viewModel.database.bestHashTagDao();
            String id2 = wallpaperModel.getId();
            WallpaperDaoImpl dao = (WallpaperDaoImpl) bestHashTagDao;
            WallpaperModel wallpaperModel2 = dao.getById(id2);
            // With no stored row, a delete by id is still returned, so every non-null input yields
            // a task.
            if (wallpaperModel2 != null) {
                // Still favorited or in a playlist: keep the row and only clear its flags.
                if (wallpaperModel2.isFavorite() || wallpaperModel2.isPlaylist()) {
                    WallpaperDao bestHashTagDao2 = this.viewModel.database.bestHashTagDao();
                    String id3 = wallpaperModel.getId();
                    WallpaperDaoImpl dao2 = (WallpaperDaoImpl) bestHashTagDao2;
                    // Both flags are cleared by id; the downloaded-flag task is passed first, the
                    // reward-flag task second.
                    io.reactivex.Completable updateStringFlagCallable = io.reactivex.Completable.fromCallable(new SetDownloadedCallable(dao2, false, id3));
                    String id4 = wallpaperModel.getId();
                    io.reactivex.Completable updateRewardFlag = io.reactivex.Completable.fromCallable(new SetRewardAdShownCallable(dao, false, id4));
                    return updateStringFlagCallable.andThen(updateRewardFlag);
                }
                // Neither favorite nor playlist, so the row is removed outright.
                WallpaperDao bestHashTagDao3 = this.viewModel.database.bestHashTagDao();
                String id5 = wallpaperModel.getId();
                io.reactivex.Completable delete = io.reactivex.Completable.fromCallable(new DeleteByKeyCallable((WallpaperDaoImpl) bestHashTagDao3, id5));
                return delete;
            }
            WallpaperDao bestHashTagDao4 = this.viewModel.database.bestHashTagDao();
            String id6 = wallpaperModel.getId();
            io.reactivex.Completable delete2 = io.reactivex.Completable.fromCallable(new DeleteByKeyCallable((WallpaperDaoImpl) bestHashTagDao4, id6));
            return delete2;
        }
        // A null argument never returns normally; the method ends in a throw.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
