/*
 * Shows one notification that opens a search on the configured couple hashtag, then records when
 * it was shown. scheduleIn enqueues this worker as a uniquely named one-time job. When the job
 * runs, doWork checks the notification switch and the tag, packs the title, message, search data
 * and action into a Bundle for NotificationHelper, and then stores the current time.
 */
package com.dordario.girl.wallpapers.services.worker;

import android.content.Context;
import android.os.Bundle;

import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.config.AdConfig;
import app.data.prefs.AppSettings;
import app.device.notification.NotificationHelper;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.R;

import java.util.concurrent.TimeUnit;

/**
 * The weekend notification: a tap opens the search on the config's couple hashtag. Scheduled by
 * MainViewModel as unique work "NotificationWeekendWorker"; the time shown is stored under
 * "last_time_notify", so MainViewModel moves the next one to the following week.
 */
public final class NotificationWorker extends Worker {
    public final AppSettings storage;

    /**
     * WorkManager's default factory only builds workers that have a (Context, WorkerParameters)
     * constructor, so this one needs a worker factory that supplies the AppSettings.
     */
    public NotificationWorker(AppSettings appSettings, Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.storage = appSettings;
    }

    public static void scheduleIn(long delay) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationWorker.class)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build();
        // REPLACE cancels any pending request under the same name, so only the latest call counts:
        // scheduleIn(60000) followed by scheduleIn(120000) gives a single notification about two
        // minutes after the second call.
        WorkManager.getInstance(App.getInstance()).enqueueUniqueWork("NotificationWeekendWorker", ExistingWorkPolicy.REPLACE, request);
    }

    @Override
    public ListenableWorker.Result doWork() {
        String tag = AdConfig.config.getHashTagCouple();
        if (this.storage.isOnNotify() && !tag.isEmpty()) {
            Context context = getApplicationContext();
            Bundle info = new Bundle();
            info.putString("TITLE", context.getString(R.string.work_weekend_notification_title));
            info.putString("MESSAGE", context.getString(R.string.work_weekend_notification_description));
            info.putString("DATA", "keysearch:" + tag);
            info.putString("ACTION", "NotificationWeekendWorker");
            NotificationHelper.showNotification(info, null);
            this.storage.putObject("last_time_notify", System.currentTimeMillis());
        }
        // Success is returned on every path, skipped ones included, so WorkManager never retries
        // this request.
        return ListenableWorker.Result.success();
    }
}
