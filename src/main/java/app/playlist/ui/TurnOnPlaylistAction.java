package app.playlist.ui;

import app.analytics.Analytics;
import app.ui.dialog.SetWallpaperSuccessDialog;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.services.worker.PeriodicWallpaperChangeWorker;
import com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel;

/**
 * Receives the screen type chosen in the set-wallpaper dialog.
 */
public final class TurnOnPlaylistAction extends i.z.c.j implements i.z.b.l_2<Integer, i.s_2> {
    public final PlaylistFragment fragment;

    @Override
    public Object e(Object type) {
        int screenType = ((Number) type).intValue();
        PlaylistViewModel model = (PlaylistViewModel) fragment.getViewModel();
        int interval = fragment.currentInterval;
        // Interval, enabled flag and screen type are all stored before scheduling. The interval is
        // the one last picked in IntervalPickerClickListener.
        o.f0.v.k.d(App.getContext()).a("WallpaperChangerTask");
        model.settings.setChangeInterval(interval);
        model.settings.setPlaylistEnabled(true);
        model.settings.putInt("wallpaper_screen_type", screenType);
        PeriodicWallpaperChangeWorker.Companion.schedule(0, false);
        Analytics.Tracker.logEvent(Analytics.tracker, Analytics.AnalyticsEvent.TurnOnPlayList, null, null, 0L, 14);
        SetWallpaperSuccessDialog.Companion.show(fragment.n(), new MainActivityRefreshAction(this));
        return i.s_2.a;
    }

    public TurnOnPlaylistAction(PlaylistFragment playlistFragment) {
        super(1);
        this.fragment = playlistFragment;
    }
}
