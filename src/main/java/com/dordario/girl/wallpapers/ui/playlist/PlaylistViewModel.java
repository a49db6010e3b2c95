/*
 * Holds the playlist screen's adapter and a LiveData view of the unique change work, and moves the
 * change interval between the settings and a label. updateInterval checks and formats the
 * interval, and clear cancels the work and resets the playlist state in the settings.
 */
package com.dordario.girl.wallpapers.ui.playlist;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.data.prefs.AppSettings;
import app.main.viewmodel.rx.WallpaperAdapter;
import app.ui.dialog.TimePeriodSelectorDialog;
import app.ui.list.ListSource;
import app.ui.viewmodel.BaseViewModel;


import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;

import java.util.List;
import kotlin.collections.ArraysKt;

/**
 * Playlist screen state: the grid adapter, the change interval and the periodic change work
 * "WallpaperChangerTask" that PeriodicWallpaperChangeWorker schedules.
 */
public final class PlaylistViewModel extends BaseViewModel {
    public final AppDatabase database;
    public final AppSettings settings;
    public final WallpaperAdapter adapter;
    /**
     * Any unfinished entry means the playlist is on.
     */
    public final LiveData<List<WorkInfo>> playlist;

    public PlaylistViewModel(AppDatabase database, AppSettings settings) {
        this.database = database;
        this.settings = settings;
        // Passes no listener, unlike the home feed's adapter.
        this.adapter = new WallpaperAdapter(ListSource.PLAYLIST, null);
        this.playlist = WorkManager.getInstance(App.getInstance()).getWorkInfosForUniqueWorkLiveData("WallpaperChangerTask");
    }

    /**
     * With minutes null the stored interval is shown; a chosen one is stored, and the worker reads
     * it when it schedules its next change. Minutes matching no option give the first, 1 minute.
     */
    public final int updateInterval(TextView label, Integer minutes) {
        int interval = minutes != null ? minutes.intValue() : settings.getWcDelayTime();
        // A value not among minuteOptions, whether passed in or stored, is replaced with the first
        // option before it is stored or shown.
        if (ArraysKt.indexOf(TimePeriodSelectorDialog.minuteOptions, interval) < 0) {
            interval = TimePeriodSelectorDialog.minuteOptions[0];
        }
        if (minutes != null) {
            settings.setWcDelayTime(interval);
        }
        Context context = label.getContext();
        // The exact hour and day are checked before the general case, so 1440 reads as one day
        // rather than 24 hours. Above 60, the hours come from integer division, so 150 would show
        // 2.
        if (interval == 60) {
            label.setText(R.string.interval_one_hour);
        } else if (interval == 24 * 60) {
            label.setText(R.string.interval_one_day);
        } else if (interval > 60) {
            label.setText(context.getString(R.string.general_string_hour, String.valueOf(interval / 60)));
        } else {
            label.setText(context.getString(R.string.general_minute_string, String.valueOf(interval)));
        }
        return interval;
    }

    /**
     * Turns the playlist off: the unique work is cancelled, and the next turn-on starts from the
     * first item.
     */
    public final void clear() {
        // Cancelling by the unique name stops every pending request of that chain, and the
        // playlist LiveData then reports no unfinished entry.
        WorkManager.getInstance(App.getInstance()).cancelUniqueWork("WallpaperChangerTask");
        settings.setOnAutoChange(false);
        settings.setCurrentPlaylistIndex(0);
    }
}
