/*
 * Works through a stored list of planned notifications one at a time. createWork reads the list
 * saved under latest_notification_online_data and takes the entry that getNextNotification picks.
 * It fetches wallpapers for that entry's hashtag and passes the result to NotificationBuilder,
 * while NotificationOnlineMapper takes a failed fetch. Both get the worker through WorkerHolder
 * and the list through a Ref holder. processNotifications saves a list and schedules its next
 * entry, and schedule keeps one pending run under a single unique work name.
 */
package com.dordario.girl.wallpapers.services.worker;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.RxWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.config.ApiConstants;
import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;
import app.notify.NotificationBuilder;
import app.notify.NotificationOnlineMapper;
import app.notify.NotifyModelListType;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.data.model.NotifyModel;
import com.google.gson.Gson;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Ref;

/**
 * Shows the notification of the server's event list that is due now, with a wallpaper of its
 * hashtag, then stores the rest of the list and schedules the next one.
 */
public final class NotificationOnlineWorker extends RxWorker {
    public final AppSettings storage;
    public final WallpaperApi api;
    /**
     * Hashtag of the notification being shown. When it is the config's couple hashtag, the tap
     * opens the weekend search instead of a wallpaper.
     */
    public String hashTagCouple = "";

    /**
     * Wraps the worker so the mapper objects can get at its storage, api and hashTagCouple.
     */
    public static final class WorkerHolder {
        public final NotificationOnlineWorker worker;

        public WorkerHolder(NotificationOnlineWorker worker) {
            this.worker = worker;
        }
    }

    public NotificationOnlineWorker(AppSettings appSettings, WallpaperApi wallpaperApi, Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.storage = appSettings;
        this.api = wallpaperApi;
    }

    /**
     * Runs at the notification's time; a whole-day entry runs at 08:00 of its day, or now when
     * that has passed.
     */
    public static void schedule(NotifyModel notifyModel) {
        // A null calendar, from a missing or unparsable time, makes the work run at once.
        Calendar calendar = notifyModel.getCalendar();
        long now = System.currentTimeMillis();
        long time = now;
        if (calendar != null) {
            // Any entry in the midnight hour moves to 08:00 with its minutes kept; a whole-day
            // entry parses to 00:00 and so lands at 08:00.
            if (calendar.get(Calendar.HOUR_OF_DAY) == 0) {
                calendar.set(Calendar.HOUR_OF_DAY, 8);
            }
            time = calendar.getTimeInMillis();
        }
        // A time already past gives a delay clamped to 0, so an 08:00 entry scheduled at 10:00
        // runs now. The run also waits for a network connection.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationOnlineWorker.class)
                .setInitialDelay(Math.max(0, time - now), TimeUnit.MILLISECONDS)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        // REPLACE drops any pending run under this name, so only the most recently scheduled entry
        // stays queued.
        WorkManager.getInstance(App.getInstance()).enqueueUniqueWork("NotificationOnlineWorker", ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * Stores the notifications still to come and schedules the earliest of them.
     */
    public static void processNotifications(NotificationOnlineWorker worker, List<NotifyModel> list) {
        // The saved list still contains the entry being scheduled; createWork removes it only when
        // it is shown.
        NotifyModel next = DownloadNotificationDataWorker.Companion.getNextNotification(list);
        worker.storage.putObject("latest_notification_online_data", list);
        if (next != null) {
            schedule(next);
        }
    }

    @Override
    public Single<ListenableWorker.Result> createWork() {
        // WorkerHolder and the Ref holders let the mapper objects read the current entry and the
        // remaining list after createWork returns.
        WorkerHolder holder = new WorkerHolder(this);
        Ref.ObjectRef<NotifyModel> notifyRef = new Ref.ObjectRef<>();
        Ref.ObjectRef<List<NotifyModel>> listRef = new Ref.ObjectRef<>();
        listRef.element = new ArrayList<>();
        try {
            ApiConstants.ApiEndpoints.INSTANCE.init(this.storage);
            // A missing value leaves the list empty, and that ends the run below without a
            // notification.
            String value = this.storage.getValue("latest_notification_online_data");
            if (value != null) {
                // NotifyModelListType supplies the generic list type that Gson needs to build
                // NotifyModel items.
                List<NotifyModel> stored = new Gson().fromJson(value, new NotifyModelListType().getType());
                if (stored != null) {
                    listRef.element.addAll(stored);
                }
            }
            // When nothing is picked, the run ends as success and nothing further is scheduled.
            NotifyModel current = DownloadNotificationDataWorker.Companion.getNextNotification(listRef.element);
            if (current == null) {
                return Single.just(ListenableWorker.Result.success());
            }
            // The one shown now leaves the list, so it is not scheduled again.
            listRef.element.remove(current);
            notifyRef.element = current;
            // A null hashtag becomes an empty string, which is then used to build the url.
            this.hashTagCouple = current.getHashTag() != null ? current.getHashTag() : "";
            String url = ApiConstants.ApiEndpoints.INSTANCE.buildWallpaperUrl(this.hashTagCouple, this.storage.getGender(), 1, false, true);
            // Uses the same two-hour expiry as the hashtag worker. A failed fetch goes to
            // NotificationOnlineMapper together with the remaining list.
            return this.api.fetchWallpaperIfNotExpired(url, TimeUnit.HOURS.toMillis(2))
                    .map(new NotificationBuilder<>(holder, notifyRef, listRef))
                    .onErrorReturn(new NotificationOnlineMapper<>(holder, listRef));
        } catch (Exception e) {
            // Errors while reading the list or building the url also end as success, so
            // WorkManager does not retry, and the stored list stays as it was.
            return Single.just(ListenableWorker.Result.success());
        }
    }
}
