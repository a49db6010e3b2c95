/*
 * Handles the boolean outcome of setting a wallpaper on one target screen. On failure it publishes
 * the failed message. On success it publishes the success message and may cancel the unique
 * "WallpaperChangerTask" work. It then asks AdManager for an interstitial, passing the view
 * model's query.
 */
package app.wallpaper.editor;

import android.os.Build;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.editor.EditorViewModel;

import c.a.a.a.ads.AdManager;
import c.a.a.a.wallpaper.WallpaperSetter.WallpaperTarget;
import androidx.work.WorkManager;
import io.reactivex.functions.Consumer;

public final class WallpaperSetResultHandler<T> implements Consumer {
    public final EditorViewModel viewModel;
    public final WallpaperTarget target;

    public WallpaperSetResultHandler(EditorViewModel viewModel, WallpaperTarget target) {
        this.viewModel = viewModel;
        this.target = target;
    }

    @Override
    public void accept(Object result) {
        Boolean success = (Boolean) result;
        WallpaperTarget both = WallpaperTarget.BOTH;
        if (success) {
            this.viewModel.publish(R.string.setting_wallpaper_success);
            // From API 24 on, cancellation depends on the auto-change setting and the stored
            // screen type. Below API 24, the work is cancelled on every success.
            if (Build.VERSION.SDK_INT >= 24) {
                if (this.viewModel.storage.isOnAutoChange()) {
                    Number screenType = (Integer) this.viewModel.storage.getObject("wallpaper_screen_type", kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Integer.class));
                    // If no screen type is stored, nothing is cancelled.
                    if (screenType != null) {
                        WallpaperTarget screenTarget;
                        // A stored type of 2 maps to LOCK, 3 to BOTH, and any other value to HOME.
                        // For example, type 2 with a HOME target leaves the work running.
                        switch (screenType.intValue()) {
                            case 2:
                                screenTarget = WallpaperTarget.LOCK;
                                break;
                            case 3:
                                screenTarget = both;
                                break;
                            default:
                                screenTarget = WallpaperTarget.HOME;
                        }

                        // Cancels the automatic changer when it covers the screen that was just set
                        if (screenTarget == both || screenTarget == this.target) {
                            WorkManager.getInstance(App.getInstance()).cancelUniqueWork("WallpaperChangerTask");
                        }
                    }
                }
            } else {
                WorkManager.getInstance(App.getInstance()).cancelUniqueWork("WallpaperChangerTask");
            }

            // Runs on every success, after any cancellation.
            AdManager.INSTANCE.showInterstitial(true, this.viewModel.query);
        } else {
            this.viewModel.publish(R.string.setting_wallpaper_failed);
        }
    }
}
