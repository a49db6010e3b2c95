package app.notify;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.services.worker.NotificationOnlineWorker;

/**
 * Builds one NotificationOnlineWorker per request. settingsProvider supplies the WallpaperApi.
 * Storage and API are fetched fresh on every call, in that order.
 */
public final class NotificationOnlineWorkerFactory implements o.p.b.b {
    public final t.a.a<AppSettings> storageProvider;
    public final t.a.a<WallpaperApi> settingsProvider;

    public NotificationOnlineWorkerFactory(t.a.a<AppSettings> storageProvider, t.a.a<WallpaperApi> settingsProvider) {
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ListenableWorker a(Context context, WorkerParameters workerParameters) {
        return new NotificationOnlineWorker(storageProvider.get(), settingsProvider.get(), context, workerParameters);
    }

}
