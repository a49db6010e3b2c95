/*
 * Connects the injected AppSettings and WallpaperApi providers to the worker construction that
 * WorkManager requests through the androidx Hilt assisted-factory contract.
 */
package app.notify;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.hilt.work.WorkerAssistedFactory;

import javax.inject.Provider;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.services.worker.DownloadNotificationDataWorker;

/**
 * Builds one DownloadNotificationDataWorker per request. apiProvider supplies the
 * WallpaperApi. Both providers are asked on every call, storage first and then the API.
 */
public final class DownloadNotificationDataWorkerFactory implements WorkerAssistedFactory<DownloadNotificationDataWorker> {
    public final Provider<AppSettings> storageProvider;
    public final Provider<WallpaperApi> apiProvider;

    /**
     * Only the providers are stored, so nothing is resolved until create runs.
     */
    public DownloadNotificationDataWorkerFactory(Provider<AppSettings> storageProvider, Provider<WallpaperApi>
            apiProvider) {
        this.storageProvider = storageProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public DownloadNotificationDataWorker create(Context context, WorkerParameters workerParameters) {
        // Arguments follow the worker constructor: settings, API, then the context and
        // WorkerParameters from WorkManager. Each call returns a separate worker.
        return new DownloadNotificationDataWorker(storageProvider.get(), apiProvider.get(), context,
                workerParameters);
    }

}
