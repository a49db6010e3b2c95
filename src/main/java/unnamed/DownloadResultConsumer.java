/*
 * Observes a kotlin.Pair of a result code and a possibly null WallpaperModel and dispatches it on
 * a DetailFragment. Both variants drop the value unless canHandleResult allows it. They clear the
 * static pendingResult, show an error and go offline on a null model, otherwise dispatch by code,
 * and end with updateUi. Variant 1 also marks the reward ad as shown. Variant 0 counts positive
 * codes in a static counter.
 */
package unnamed;

import app.config.AppConfig;
import app.data.prefs.AppSettings;
import app.preview.DetailFragment;
import app.util.ShareHelper;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class DownloadResultConsumer<T> implements Observer {
    public final int variant;
    public final Object target;

    public DownloadResultConsumer(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int variant = this.variant;
        if (variant != 0) {
            if (variant == 1) {
                kotlin.Pair result = (kotlin.Pair) value;
                // When canHandleResult is false, the value is ignored entirely and pendingResult
                // keeps its current value.
                if (DetailFragment.canHandleResult((DetailFragment) this.target)) {
                    WallpaperModel wallpaperModel = (WallpaperModel) result.getSecond();
                    DetailFragment.Companion companion = DetailFragment.Companion;
                    // pendingResult is static on DetailFragment, so clearing it here affects every
                    // fragment instance.
                    DetailFragment.pendingResult = null;
                    // Taking the absolute value makes signed codes map the same way, so -101 and
                    // 101 both reach handleActionResult.
                    int abs = Math.abs(((Number) result.getFirst()).intValue());
                    if (wallpaperModel == null) {
                        ((DetailFragment) this.target).showToastRes(R.string.download_wallpaper_error);
                        ((DetailFragment) this.target).handleOffline();
                    } else if (abs == 100) {
                        DetailFragment.handleSaveResult((DetailFragment) this.target, abs, wallpaperModel);
                    } else if (abs != 101) {
                        // Code 103 shares the wallpaper through the activity, and a false return
                        // from shareWallpaper shows a plain-text error toast.
                        if (abs == 103 && !ShareHelper.shareWallpaper(((DetailFragment) this.target).getActivity(), wallpaperModel)) {
                            ((DetailFragment) this.target).showToast("Error setting sharing service");
                        }
                    } else {
                        DetailFragment.handleActionResult((DetailFragment) this.target, abs, wallpaperModel);
                    }
                    // This step is reached for every handled result, including a null model, so
                    // the reward-ad flag is set even after a download error.
                    AppSettings appSettings = ((DetailFragment) this.target).settings;
                    if (appSettings != null) {
                        appSettings.setHasShownRewardAd(true);
                        ((DetailFragment) this.target).updateUi();
                        return;
                    }
                    // A null settings field throws an UninitializedPropertyAccessException naming
                    // localStorage, and updateUi is then skipped.
                    Intrinsics.throwUninitializedPropertyAccessException("localStorage");
                    throw null;
                }
                return;
            }
            throw null;
        }
        kotlin.Pair result = (kotlin.Pair) value;
        if (DetailFragment.canHandleResult((DetailFragment) this.target)) {
            WallpaperModel wallpaperModel = (WallpaperModel) result.getSecond();
            // The absolute value only detects 103 here, while handleActionResult below receives
            // the original signed code.
            int abs = Math.abs(((Number) result.getFirst()).intValue());
            DetailFragment.Companion companion = DetailFragment.Companion;
            DetailFragment.pendingResult = null;
            if (wallpaperModel != null) {
                if (abs == 103) {
                    if (!ShareHelper.shareWallpaper(((DetailFragment) this.target).getActivity(), wallpaperModel)) {
                        ((DetailFragment) this.target).showToast("Error setting sharing service");
                    }
                } else {
                    DetailFragment.handleActionResult((DetailFragment) this.target, ((Number) result.getFirst()).intValue(), wallpaperModel);
                }
                // Only positive codes count, so a -101 result is handled but does not advance
                // actionCount.
                if (((Number) result.getFirst()).intValue() > 0) {
                    DetailFragment.Companion incrementCompanion = DetailFragment.Companion;
                    DetailFragment.actionCount++;
                    DetailFragment.Companion readCompanion = DetailFragment.Companion;
                    int count = DetailFragment.actionCount;
                    AppConfig.Companion configCompanion = AppConfig.Companion;
                    // The counter wraps after passing the configured limit: with rewardedAdCount
                    // 3, the fourth counted result makes it 4 > 3 and resets it to 0.
                    if (count > AppConfig.settings.getRewardedAdCount()) {
                        DetailFragment.Companion resetCompanion = DetailFragment.Companion;
                        DetailFragment.actionCount = 0;
                    }
                }
            } else {
                ((DetailFragment) this.target).showToastRes(R.string.download_wallpaper_error);
                ((DetailFragment) this.target).handleOffline();
            }
            ((DetailFragment) this.target).updateUi();
        }
    }
}
