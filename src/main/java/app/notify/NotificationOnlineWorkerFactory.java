package app.notify;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.hilt.work.WorkerAssistedFactory;

import javax.inject.Provider;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.services.worker.NotificationOnlineWorker;

/**
 * Builds one NotificationOnlineWorker per request. apiProvider supplies the WallpaperApi.
 * Storage and API are fetched fresh on every call, in that order.
 */
public final class NotificationOnlineWorkerFactory implements WorkerAssistedFactory<NotificationOnlineWorker> {
    public final Provider<AppSettings> storageProvider;
    public final Provider<WallpaperApi> apiProvider;

    public NotificationOnlineWorkerFactory(Provider<AppSettings> storageProvider, Provider<WallpaperApi> apiProvider) {
        this.storageProvider = storageProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public NotificationOnlineWorker create(Context context, WorkerParameters workerParameters) {
        return new NotificationOnlineWorker(storageProvider.get(), apiProvider.get(), context, workerParameters);
    }

}
