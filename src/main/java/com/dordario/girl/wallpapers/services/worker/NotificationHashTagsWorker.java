/*
 * An Rx worker that looks up the best image hashtag in the local database and fetches a wallpaper
 * page for it. When the lookup gives "none", it fetches the gender feed instead. It then posts a
 * notification built from the first wallpaper. NotificationHashTagsMapper sits between the hashtag
 * fetch and notify and gets the worker, the gender url and the cache time.
 */
package com.dordario.girl.wallpapers.services.worker;

import android.content.Context;
import android.os.Bundle;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import app.config.ApiConstants;
import app.config.RemoteConfig;
import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;
import app.device.notification.NotificationHelper;
import app.notify.NotificationHashTagsMapper;
import app.util.BitmapLoader;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.google.gson.Gson;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

/**
 * Notification with a wallpaper of the user's best image hashtag, scheduled by MainActivity on
 * pause. Without a best hashtag, or without wallpapers for it, the gender feed is used.
 */
public final class NotificationHashTagsWorker extends RxWorker {
    public final AppSettings storage;
    public final WallpaperApi api;
    public final AppDatabase database;

    public NotificationHashTagsWorker(AppSettings appSettings, WallpaperApi wallpaperApi, AppDatabase appDatabase, Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.storage = appSettings;
        this.api = wallpaperApi;
        this.database = appDatabase;
    }

    @Override
    public Single<ListenableWorker.Result> createWork() {
        // init runs before genderUrl and buildWallpaperUrl, so both urls are built after the
        // endpoints are set up from the stored settings.
        ApiConstants.ApiEndpoints.INSTANCE.init(this.storage);
        final String gender = this.storage.getGender();
        final String genderUrl = ApiConstants.ApiEndpoints.INSTANCE.genderUrl(gender);
        // Two hours, that is 7,200,000 ms, passed with each fetch as its expiry.
        final long cacheTime = TimeUnit.HOURS.toMillis(2);
        // fromCallable defers the database query until WorkManager subscribes, and the remote
        // config's best-hashtag number goes in as its second argument. Any error in the chain ends
        // as success, so WorkManager does not retry the run.
        return Single.fromCallable(() -> this.database.wallpaperDao().getBestHashTags(true, RemoteConfig.current.getBestHashTagNum()))
                .flatMap(tag -> {
                    // "none" stands for no best hashtag: only the gender feed is fetched, and
                    // notify gets a null tag and so the generic title.
                    if ("none".equals(tag)) {
                        return this.api.fetchWallpaperIfNotExpired(genderUrl, cacheTime).map(res -> notify(res, null));
                    }
                    String url = ApiConstants.ApiEndpoints.INSTANCE.buildWallpaperUrl(tag, gender, 1, false, true);
                    return this.api.fetchWallpaperIfNotExpired(url, cacheTime)
                            .flatMap(new NotificationHashTagsMapper<>(this, genderUrl, cacheTime))
                            .map(res -> notify((ResponseModel<WallpaperModel>) res, tag));
                })
                .onErrorReturnItem(ListenableWorker.Result.success());
    }

    /**
     * Posts the first wallpaper of the response; the tap opens it in the detail screen.
     */
    public final ListenableWorker.Result notify(ResponseModel<WallpaperModel> response, String tag) {
        // An empty response posts nothing but still reports success.
        if (!response.getData().isEmpty()) {
            WallpaperModel model = response.getData().get(0);
            Context context = getApplicationContext();
            Bundle info = new Bundle();
            // With a tag the title names it; the gender-feed path passes null and uses the generic
            // title instead.
            info.putString("TITLE", tag != null ? context.getString(R.string.work_hashtags_notification_title, tag)
                    : context.getString(R.string.unused_notification_title));
            info.putString("MESSAGE", context.getString(R.string.work_hashtags_notification_description));
            // The whole model travels as JSON under DATA, and ACTION names this worker as the
            // source.
            info.putString("DATA", new Gson().toJson(model));
            info.putString("ACTION", "NotificationHashTagsWorker");
            // The image is loaded from the model's url inline, before the notification is posted.
            NotificationHelper.showNotification(info, BitmapLoader.loadBitmap(model.toUrl(false, true)));
        }
        return ListenableWorker.Result.success();
    }
}
