package app.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Collection;

import app.preview.BaseViewHolder;

/**
 * Updates the clock of every attached preview holder each time the broadcast arrives, using the
 * adapter's shared calendar.
 */
public final class TimeTickReceiver extends BroadcastReceiver {
    public final WallpaperPreviewAdapter host;

    public TimeTickReceiver(WallpaperPreviewAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both arguments must be non-null; either one null ends in a throw.
        if (context == null) {
            i.z.c.i_2.g("context");
            throw null;
        } else if (intent != null) {
            WallpaperPreviewAdapter wallpaperPreviewAdapter = this.host;
            Calendar calendar = wallpaperPreviewAdapter.calendar;
            i.z.c.i_2.b(calendar, "mTime");
            // The calendar is set once per broadcast, so every clock in this pass shows the same
            // time.
            calendar.setTimeInMillis(System.currentTimeMillis());
            Collection<WallpaperPreviewAdapter.ItemHolder> values = wallpaperPreviewAdapter.attached.values();
            i.z.c.i_2.b(values, "attached.values");
            // Only preview holders show a clock.
            for (BaseViewHolder holder : i.v.g.F(values)) {
                // Other holder types become null here and are skipped below.
                if (!(holder instanceof WallpaperPreviewAdapter.PreviewViewHolder)) {
                    holder = null;
                }
                WallpaperPreviewAdapter.PreviewViewHolder previewViewHolder = (WallpaperPreviewAdapter.PreviewViewHolder) holder;
                if (previewViewHolder != null) {
                    Calendar calendar2 = wallpaperPreviewAdapter.calendar;
                    i.z.c.i_2.b(calendar2, "mTime");
                    previewViewHolder.updateClock(calendar2);
                }
            }
        } else {
            i.z.c.i_2.g("intent");
            throw null;
        }
    }
}
