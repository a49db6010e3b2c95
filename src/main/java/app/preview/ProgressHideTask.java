package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import app.util.ImageLoadCallback;

/**
 * When loading completes, hides progress for still images only. For videos, onRenderedFirstFrame() hides it once
 * playback starts.
 */
final public class ProgressHideTask extends ImageLoadCallback {

    public final WallpaperModel model;
    public final WallpaperPreviewAdapter.BaseViewHolder holder;

    public ProgressHideTask(WallpaperModel model, WallpaperPreviewAdapter.BaseViewHolder holder) {
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onComplete() {
        // Here holder must be a PreviewViewHolder, or the cast throws.
        if (!model.isVideo()) {
            ((WallpaperPreviewAdapter.PreviewViewHolder) holder).hideProgress();
        }
    }

}
