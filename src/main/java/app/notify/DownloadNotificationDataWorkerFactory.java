package app.notify;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.services.worker.DownloadNotificationDataWorker;

/**
 * Builds one DownloadNotificationDataWorker per request. settingsProvider supplies the
 * WallpaperApi. Both providers are asked on every call, storage first and then the API.
 */
public final class DownloadNotificationDataWorkerFactory implements o.p.b.b {
    public final t.a.a<AppSettings> storageProvider;
    public final t.a.a<WallpaperApi> settingsProvider;

    public DownloadNotificationDataWorkerFactory(t.a.a<AppSettings> storageProvider, t.a.a<WallpaperApi>
            settingsProvider) {
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ListenableWorker a(Context context, WorkerParameters workerParameters) {
        return new DownloadNotificationDataWorker(storageProvider.get(), settingsProvider.get(), context,
                workerParameters);
    }

}
