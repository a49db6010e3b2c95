/*
 * Fetches a notification schedule from the remote notify URL. When its id differs from the last
 * stored id, the worker saves the new id and picks the earliest still-valid entry with
 * Companion.getNextNotification. It then replaces the pending NotificationOnlineWorker with that
 * entry and stores the pruned list. Whatever happens during the fetch, the worker re-enqueues
 * itself as unique work to run a day later on a connected network.
 */
package com.dordario.girl.wallpapers.services.worker;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.google.gson.Gson;
import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.data.model.EventModel;
import com.dordario.girl.wallpapers.data.model.NotifyModel;
import app.config.AdConfig;
import app.config.ApiConstants;
import app.data.prefs.AppSettings;
import app.data.api.WallpaperApi;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class DownloadNotificationDataWorker extends Worker {
    public static final DownloadNotificationDataWorker.Companion Companion = new DownloadNotificationDataWorker.Companion();
    public final WallpaperApi api;
    public final AppSettings storage;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Drops outdated entries from the list and returns the earliest remaining notification.
         */
        public final NotifyModel getNextNotification(List<NotifyModel> list) {
            // An earliestTime of 0 means no entry has been chosen yet.
            NotifyModel notifyModel = null;
            long earliestTime = 0;
            Calendar instance = Calendar.getInstance();
            long timeInMillis = instance.getTimeInMillis();
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            int minute = instance.get(Calendar.MINUTE);
            // Integer division by one day gives whole days since the epoch in UTC, so 19000 and
            // 19001 are consecutive days.
            long dayMillis = 86400000;
            int index = 0;
            // The index only advances when an entry is kept; a removal shifts the next entry into
            // the same slot. The caller's list is pruned in place, so it must be mutable.
            while (list.size() > index) {
                NotifyModel candidate = list.get(index);
                Calendar calendar = candidate.getCalendar();
                if (calendar != null) {
                    long notifyTime = calendar.getTimeInMillis();
                    // Entries at hour 0 are compared by day only: earlier days are dropped, later
                    // days are kept, and today's entry is kept unless it is now 22:00 or later.
                    if (calendar.get(Calendar.HOUR_OF_DAY) == 0) {
                        if (notifyTime / dayMillis < timeInMillis / dayMillis) {
                            list.remove(index);
                        } else if (notifyTime / dayMillis > timeInMillis / dayMillis) {
                            index++;
                            if (earliestTime == 0 || earliestTime > notifyTime) {
                                notifyModel = candidate;
                                earliestTime = notifyTime;
                            }
                        } else if (hour > 21) {
                            list.remove(index);
                        } else {
                            index++;
                            if (earliestTime == 0 || earliestTime > notifyTime) {
                                notifyModel = candidate;
                                earliestTime = notifyTime;
                            }
                        }
                    } else if (notifyTime < timeInMillis + 30000) {
                        // Dropped once it is past 21:20; for example, 21:15 keeps the entry and
                        // 21:25 removes it.
                        if ((hour != 21 || minute > 20) && hour >= 21) {
                            list.remove(index);
                        } else {
                            int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                            // A due entry is kept only if it falls on today's date in the same
                            // year.
                            if (dayOfYear != instance.get(Calendar.DAY_OF_YEAR) || calendar.get(Calendar.YEAR) != instance.get(Calendar.YEAR)) {
                                list.remove(index);
                            } else {
                                // notifyTime was read before removeHours, so the earliest-time
                                // comparison uses the original time.
                                candidate.removeHours();
                                index++;
                                if (earliestTime == 0 || earliestTime > notifyTime) {
                                    notifyModel = candidate;
                                    earliestTime = notifyTime;
                                }
                            }
                        }
                    } else {
                        // Entries more than 30 seconds in the future are always kept.
                        index++;
                        if (earliestTime == 0 || earliestTime > notifyTime) {
                            notifyModel = candidate;
                            earliestTime = notifyTime;
                        }
                    }
                } else {
                    // Entries without a calendar are discarded.
                    list.remove(index);
                }
            }
            // Null when no entry survives, including for an empty list.
            return notifyModel;
        }
    }

    public DownloadNotificationDataWorker(AppSettings appSettings, WallpaperApi wallpaperApi, Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.storage = appSettings;
        this.api = wallpaperApi;
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            // Runs before notifyKey is read for the URL below.
            ApiConstants.ApiEndpoints.INSTANCE.init(this.storage);
            String value = this.storage.getValue("latest_notification_online_id");
            // A missing id becomes empty, so the first payload with a non-empty id counts as new.
            if (value == null) {
                value = "";
            }
            // The notify URL template is filled with the device id, the package name and the
            // notify key, in that order.
            String format = String.format(AdConfig.remoteConfig.getNotifyUrl(), Arrays.copyOf(new Object[]{AdConfig.deviceId, AdConfig.packageName, ApiConstants.ApiEndpoints.notifyKey}, 3));
            // A synchronous call, which is acceptable because doWork runs on a background thread.
            Response<String> response = this.api.fetchRawCall(format).execute();
            String body = response.body();
            if (response.isSuccessful() && body != null) {
                EventModel eventModel = new Gson().fromJson(body, EventModel.class);
                // An unchanged id means this payload was already handled, so nothing is
                // rescheduled.
                if (!Intrinsics.areEqual(eventModel.getId(), value)) {
                    // The id is saved before any entry is chosen, so a payload with no valid entry
                    // is not processed again.
                    this.storage.putValue("latest_notification_online_id", eventModel.getId());
                    NotifyModel nextNotification = Companion.getNextNotification(eventModel.getData());
                    if (nextNotification != null) {
                        // The pending notification job is cancelled first, so only the newly
                        // chosen entry stays scheduled.
                        WorkManagerImpl.getInstance(App.getInstance()).cancelUniqueWork("NotificationOnlineWorker");
                        NotificationOnlineWorker.schedule(nextNotification);
                        // The list is stored after getNextNotification has pruned it.
                        this.storage.putObject("latest_notification_online_data", eventModel.getData());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Runs again one day later once a network connection is available.
        Calendar instance = Calendar.getInstance();
        long timeInMillis = instance.getTimeInMillis();
        instance.add(Calendar.DAY_OF_YEAR, 1);
        // Usually 86,400,000 ms, but across a daylight-saving change the delay is 23 or 25 hours.
        long delay = instance.getTimeInMillis() - timeInMillis;
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(DownloadNotificationDataWorker.class).setInitialDelay(delay, TimeUnit.MILLISECONDS);
        requestBuilder.setConstraints(constraints);
        OneTimeWorkRequest request = requestBuilder.build();
        // REPLACE swaps out any pending copy, so only one refresh is ever queued.
        WorkManagerImpl.getInstance(App.getContext()).enqueueUniqueWork("DownloadNotificationDataWorker", ExistingWorkPolicy.REPLACE, request);
        return ListenableWorker.Result.success();
    }
}
