package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.data.local.database.dao.SetRewardAdShownTask;
import app.data.db.impl.WallpaperDao;
import app.data.db.impl.WallpaperDaoImpl;

/**
 * Marks the wallpaper at a given position as having shown its reward ad, in memory and in storage.
 */
public final class MarkRewardedMapper<T, R> implements s.a.x.d {
    public final DetailViewModel viewModel;

    public MarkRewardedMapper(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public Object e(Object object) {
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
                    s.a.b update = s.a.b.d(new SetRewardAdShownTask(dao, true, id3));
                    return update;
                }
                s.a.b insert = dao.insertCompletable(wallpaperOrNull);
                return insert;
            }
            // No wallpaper at that position: nothing is written and a shared static task is
            // returned.
            s.a.b empty = s.a.y.e.a.c_2.a;
            return empty;
        }
        // A null position never returns normally; the method ends in a throw.
        i.z.c.i_2.g("it");
        throw null;
    }
}
