package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.data.local.database.dao.DeleteWallpaperTask;
import app.data.local.database.dao.SetDownloadedTask;
import app.data.local.database.dao.SetRewardAdShownTask;
import app.data.db.impl.WallpaperDao;
import app.data.db.impl.WallpaperDaoImpl;

/**
 * Maps a wallpaper to the storage task that undoes its download: a flag reset while the stored row
 * is still favorited or in a playlist, otherwise a delete by id.
 */
public final class WallpaperFavoriteMapper<T, R> implements s.a.x.d {
    public final DetailViewModel viewModel;

    public WallpaperFavoriteMapper(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public Object e(Object object) {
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
                    s.a.b updateStringFlagCallable = s.a.b.d(new SetDownloadedTask(dao2, false, id3));
                    String id4 = wallpaperModel.getId();
                    s.a.b updateRewardFlag = s.a.b.d(new SetRewardAdShownTask(dao, false, id4));
                    s.a.y.b.b.a(updateRewardFlag, "next is null");
                    return new s.a.y.e.a.a(updateStringFlagCallable, updateRewardFlag);
                }
                // Neither favorite nor playlist, so the row is removed outright.
                WallpaperDao bestHashTagDao3 = this.viewModel.database.bestHashTagDao();
                String id5 = wallpaperModel.getId();
                s.a.b delete = s.a.b.d(new DeleteWallpaperTask((WallpaperDaoImpl) bestHashTagDao3, id5));
                return delete;
            }
            WallpaperDao bestHashTagDao4 = this.viewModel.database.bestHashTagDao();
            String id6 = wallpaperModel.getId();
            s.a.b delete2 = s.a.b.d(new DeleteWallpaperTask((WallpaperDaoImpl) bestHashTagDao4, id6));
            return delete2;
        }
        // A null argument never returns normally; the method ends in a throw.
        i.z.c.i_2.g("it");
        throw null;
    }
}
