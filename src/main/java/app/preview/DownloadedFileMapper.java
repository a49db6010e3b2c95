/*
 * Flat-maps a downloaded file into a Single that emits the same file once the wallpaper's database
 * row is written. For action 101 it marks the model downloaded and copies the file into the
 * downloads store under fileName. For 103 it marks the model shared, and other codes only persist
 * the model. The row is updated when getById finds the id and inserted otherwise.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import java.io.File;

import app.storage.VideoFileStore;
import app.data.db.impl.WallpaperDao;
import app.data.db.impl.WallpaperDaoImpl;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.completable.CompletableToSingle;

public final class DownloadedFileMapper<T, R> implements io.reactivex.functions.Function<File, Single<File>> {
    public final DetailViewModel viewModel;
    public final String fileName;
    public final WallpaperModel model;
    public final int actionCode;

    public DownloadedFileMapper(DetailViewModel viewModel, int actionCode, WallpaperModel model, String fileName) {
        this.viewModel = viewModel;
        this.actionCode = actionCode;
        this.model = model;
        this.fileName = fileName;
    }

    @Override
    public Single<File> apply(File file) {
        Single<File> result;
        // A missing file skips the flag changes and the database write, and is passed on
        // unchanged.
        if (file.exists()) {
            // Negative codes are treated like their positive counterparts.
            int abs = Math.abs(this.actionCode);
            if (abs == 101) {
                this.model.setHasDownloaded(true);
                VideoFileStore.instance.saveToDownloads(file, this.fileName);
            } else if (abs == 103) {
                this.model.setHasShared(true);
            }
            // The flags are set before this point, so the updated or inserted row already carries
            // them, and the lookup returns directly, so the choice is made before any Completable
            // is built.
            if (((WallpaperDaoImpl) this.viewModel.database.wallpaperDao()).getById(this.model.getId()) != null) {
                WallpaperDao wallpaperDao = this.viewModel.database.wallpaperDao();
                WallpaperModel[] models = {this.model};
                Completable completable = ((WallpaperDaoImpl) wallpaperDao).updateCompletable(models);
                // CompletableToSingle emits file when the write completes, so the value it will
                // emit must be non-null.
                ObjectHelper.requireNonNull(file, "completionValue is null");
                result = new CompletableToSingle<>(completable, null, file);
            } else {
                WallpaperDao wallpaperDao = this.viewModel.database.wallpaperDao();
                WallpaperModel[] models = {this.model};
                Completable completable = ((WallpaperDaoImpl) wallpaperDao).insertCompletable(models);
                ObjectHelper.requireNonNull(file, "completionValue is null");
                result = new CompletableToSingle<>(completable, null, file);
            }
        } else {
            result = Single.just(file);
        }
        return result;
    }
}
