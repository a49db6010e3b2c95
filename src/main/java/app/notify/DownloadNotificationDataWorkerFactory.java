package app.notify;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.hilt.work.WorkerAssistedFactory;

import javax.inject.Provider;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.services.worker.DownloadNotificationDataWorker;

/**
 * Builds one DownloadNotificationDataWorker per request. settingsProvider supplies the
 * WallpaperApi. Both providers are asked on every call, storage first and then the API.
 */
public final class DownloadNotificationDataWorkerFactory implements WorkerAssistedFactory<DownloadNotificationDataWorker> {
    public final Provider<AppSettings> storageProvider;
    public final Provider<WallpaperApi> settingsProvider;

    public DownloadNotificationDataWorkerFactory(Provider<AppSettings> storageProvider, Provider<WallpaperApi>
            settingsProvider) {
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DownloadNotificationDataWorker create(Context context, WorkerParameters workerParameters) {
        return new DownloadNotificationDataWorker(storageProvider.get(), settingsProvider.get(), context,
                workerParameters);
    }

}
