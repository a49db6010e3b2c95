/*
 * Given a wallpaper, it looks up the stored row by id and returns a Completable for that case.
 * Only the lookup runs inside apply; the flag writes or the delete run when the Completable is
 * subscribed. In RemoveDownloadLambda the whole mapper runs on the io scheduler, so the lookup
 * stays off the main thread too.
 */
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
public final class RemoveDownloadMapper<T, R> implements io.reactivex.functions.Function {
    /**
     * Supplies the database from which each DAO is fetched.
     */
    public final DetailViewModel viewModel;

    public RemoveDownloadMapper(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public Object apply(Object object) {
        // Input that is not a WallpaperModel fails here with a ClassCastException before any
        // lookup.
        WallpaperModel wallpaperModel = (WallpaperModel) object;
        if (wallpaperModel != null) {
            WallpaperDao wallpaperDao = this.viewModel.database.bestHashTagDao();
            String id = wallpaperModel.getId();
            WallpaperDaoImpl dao = (WallpaperDaoImpl) wallpaperDao;
            // getById runs synchronously during apply, unlike the writes it chooses between.
            WallpaperModel stored = dao.getById(id);
            // With no stored row, a delete by id is still returned, so every non-null input yields
            // a task.
            if (stored != null) {
                // Still favorited or in a playlist: keep the row and only clear its flags.
                if (stored.isFavorite() || stored.isPlaylist()) {
                    WallpaperDao downloadedFlagDao = this.viewModel.database.bestHashTagDao();
                    WallpaperDaoImpl downloadedFlagDaoImpl = (WallpaperDaoImpl) downloadedFlagDao;
                    // Both flags are cleared by id; the downloaded-flag task is passed first, the
                    // reward-flag task second.
                    io.reactivex.Completable clearDownloaded = io.reactivex.Completable.fromCallable(new SetDownloadedCallable(downloadedFlagDaoImpl, false, id));
                    io.reactivex.Completable updateRewardFlag = io.reactivex.Completable.fromCallable(new SetRewardAdShownCallable(dao, false, id));
                    // andThen starts the reward-flag write only after the downloaded-flag write
                    // completes. If the first fails, the second never runs. Example: a favorited,
                    // downloaded wallpaper keeps its row with both flags at 0.
                    return clearDownloaded.andThen(updateRewardFlag);
                }
                // Neither favorite nor playlist, so the row is removed outright.
                WallpaperDao deleteDao = this.viewModel.database.bestHashTagDao();
                // Chosen when the row is neither a favorite nor in a playlist.
                io.reactivex.Completable delete = io.reactivex.Completable.fromCallable(new DeleteByKeyCallable((WallpaperDaoImpl) deleteDao, id));
                return delete;
            }
            WallpaperDao deleteDao = this.viewModel.database.bestHashTagDao();
            io.reactivex.Completable delete = io.reactivex.Completable.fromCallable(new DeleteByKeyCallable((WallpaperDaoImpl) deleteDao, id));
            return delete;
        }
        // A null argument never returns normally; the method ends in a throw.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
