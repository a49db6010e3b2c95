/*
 * Broadcast receiver that refreshes the clock on the adapter's attached preview pages. Each
 * broadcast sets the adapter's shared calendar to the current time. It then hands that same
 * calendar to every preview holder currently in the adapter's active map.
 */
package app.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Collection;

import app.preview.WallpaperPreviewAdapter.BaseViewHolder;

public final class TimeTickReceiver extends BroadcastReceiver {
    public final WallpaperPreviewAdapter host;

    public TimeTickReceiver(WallpaperPreviewAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context or intent throws through Kotlin's parameter checks. Only a broadcast with
        // both values present reaches the update branch.
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (intent != null) {
            WallpaperPreviewAdapter wallpaperPreviewAdapter = this.host;
            Calendar calendar = wallpaperPreviewAdapter.calendar;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(calendar, "mTime");
            calendar.setTimeInMillis(System.currentTimeMillis());
            Collection<WallpaperPreviewAdapter.BaseViewHolder> values = wallpaperPreviewAdapter.active.values();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(values, "attached.values");
            // Only preview holders show a clock.
            for (BaseViewHolder holder : kotlin.collections.CollectionsKt.toList(values)) {
                // Other holder types become null here and are skipped by the check below.
                if (!(holder instanceof WallpaperPreviewAdapter.PreviewViewHolder)) {
                    holder = null;
                }
                WallpaperPreviewAdapter.PreviewViewHolder previewViewHolder = (WallpaperPreviewAdapter.PreviewViewHolder) holder;
                if (previewViewHolder != null) {
                    Calendar calendar2 = wallpaperPreviewAdapter.calendar;
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(calendar2, "mTime");
                    // Every holder reads the same Calendar instance, so all of them show the same
                    // time.
                    previewViewHolder.updateClock(calendar2);
                }
            }
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "intent");
            throw null;
        }
    }
}
