/*
 * Observes the wallpaper-set result. True shows the success message and false shows the failure
 * message; in both cases the loading indicator is hidden afterwards.
 */
package app.wallpaper.main;

import androidx.lifecycle.Observer;

import app.base.activity.ConnectivityHost;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.main.MainActivity;

/**
 * Shows whether setting the wallpaper succeeded and hides the loading indicator.
 */
public final class WallpaperSetResultObserver<T> implements Observer<Boolean> {

    public final MainActivity activity;

    public WallpaperSetResultObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean success) {
        ConnectivityHost host = activity;
        // The Boolean is unboxed, so a null value on the live data would throw here.
        host.showMessage(success.booleanValue() ? R.string.setting_wallpaper_success : R.string.setting_wallpaper_failed);
        activity.hideLoading();
    }
}
