/*
 * Completion step after a wallpaper is removed. It clears the model's downloaded and reward-ad
 * flags, runs the caller's callback, then publishes the success message.
 */
package app.preview;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

public final class RemoveWallpaperAction implements io.reactivex.functions.Action {
    public final DetailViewModel viewModel;
    public final WallpaperModel model;
    public final kotlin.jvm.functions.Function0 callback;

    public RemoveWallpaperAction(DetailViewModel detailViewModel, WallpaperModel wallpaperModel, kotlin.jvm.functions.Function0 function0) {
        this.viewModel = detailViewModel;
        this.model = wallpaperModel;
        this.callback = function0;
    }

    @Override
    public final void run() {
        // The flags are cleared before the callback runs, so anything the callback redraws already
        // sees the wallpaper as not downloaded and with no reward ad shown.
        this.model.setHasDownloaded(false);
        this.model.setHasShownRewardAd(false);
        this.callback.invoke();
        this.viewModel.publish(R.string.remove_wallpaper_successful);
    }
}
