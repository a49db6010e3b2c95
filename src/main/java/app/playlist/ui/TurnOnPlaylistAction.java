/*
 * Turn-on callback from SetWallpaperDialog, given the chosen screen type. It cancels the unique
 * work named WallpaperChangerTask and stores the fragment's current interval, the auto-change flag
 * and the screen type in settings. It then schedules PeriodicWallpaperChangeWorker, logs the
 * turn-on event and shows a success dialog whose callback asks MainActivity to show its delayed
 * fragment.
 */
package app.playlist.ui;

import app.analytics.Analytics;
import app.ui.dialog.SetWallpaperSuccessDialog;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.services.worker.PeriodicWallpaperChangeWorker;
import com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel;

public final class TurnOnPlaylistAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    public final PlaylistFragment fragment;

    @Override
    public kotlin.Unit invoke(Integer type) {
        int screenType = ((Number) type).intValue();
        PlaylistViewModel model = (PlaylistViewModel) fragment.getViewModel();
        int interval = fragment.currentInterval;
        // The old unique work is cancelled before the settings change and the new worker is
        // scheduled.
        androidx.work.WorkManager.getInstance(App.getInstance()).cancelUniqueWork("WallpaperChangerTask");
        model.settings.setWcDelayTime(interval);
        model.settings.setOnAutoChange(true);
        model.settings.putObject("wallpaper_screen_type", screenType);
        PeriodicWallpaperChangeWorker.Companion.schedule(0, false);
        Analytics.Companion.logEvent$default(Analytics.Companion, Analytics.AnalyticsEvent.TurnOnPlayList, null, null, 0L, 14);
        // Shown with the child fragment manager; its callback casts requireActivity() to
        // MainActivity.
        SetWallpaperSuccessDialog.Companion.show(fragment.getChildFragmentManager(), new MainActivityRefreshAction(this));
        return kotlin.Unit.INSTANCE;
    }

    public TurnOnPlaylistAction(PlaylistFragment playlistFragment) {
        super(1);
        this.fragment = playlistFragment;
    }
}
