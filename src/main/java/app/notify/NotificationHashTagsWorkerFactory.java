/*
 * Lets WorkManager, through the androidx Hilt assisted-factory contract, build hashtag
 * notification workers from injected settings, API and database providers.
 */
package app.notify;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.hilt.work.WorkerAssistedFactory;

import javax.inject.Provider;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.services.worker.NotificationHashTagsWorker;

/**
 * Builds one NotificationHashTagsWorker per request. All three providers are asked on every call.
 * Order is storage, WallpaperApi from apiProvider, database, then context and parameters.
 */
public final class NotificationHashTagsWorkerFactory implements WorkerAssistedFactory<NotificationHashTagsWorker> {
    public final Provider<AppSettings> storageProvider;
    public final Provider<WallpaperApi> apiProvider;
    public final Provider<AppDatabase> databaseProvider;

    /**
     * Only the providers are stored, so no dependency is resolved until create is called.
     */
    public NotificationHashTagsWorkerFactory(Provider<AppSettings> storageProvider,
                                             Provider<WallpaperApi> apiProvider,
                                             Provider<AppDatabase> databaseProvider) {
        this.storageProvider = storageProvider;
        this.apiProvider = apiProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public NotificationHashTagsWorker create(Context context, WorkerParameters workerParameters) {
        // A separate worker comes back each time. Any sharing of the storage, API or database
        // objects between workers comes from the providers' scoping, not from this factory.
        return new NotificationHashTagsWorker(storageProvider.get(), apiProvider.get(), databaseProvider.get(),
                context, workerParameters);
    }

}
