/*
 * Receives the fully cached video file for one pager position and reports it on localVideoLiveData
 * as (position, model). A null file or a null path posts (position, null) instead, the same signal
 * ErrorResultConsumer sends on failure.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import java.io.File;

import kotlin.Pair;

public final class FullVideoCacheConsumer<T> implements io.reactivex.functions.Consumer<File> {
    public final DetailViewModel viewModel;
    public final int position;
    public final WallpaperModel model;

    public FullVideoCacheConsumer(DetailViewModel viewModel, int position, WallpaperModel model) {
        this.viewModel = viewModel;
        this.position = position;
        this.model = model;
    }

    @Override
    public void accept(File file) {
        androidx.lifecycle.MutableLiveData<Pair<Integer, WallpaperModel>> liveData;
        Pair<Integer, WallpaperModel> pair;
        if ((file != null ? file.getPath() : null) == null) {
            liveData = this.viewModel.localVideoLiveData;
            pair = new Pair<>(this.position, null);
        } else {
            // The path is stored on the model before posting, so observers can read it from the
            // pair's model.
            this.model.setPathCacheFullVideo(file.getPath());
            liveData = this.viewModel.localVideoLiveData;
            pair = new Pair<>(this.position, this.model);
        }
        liveData.postValue(pair);
    }
}
