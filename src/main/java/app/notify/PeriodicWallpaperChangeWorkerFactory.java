/*
 * Builds a PeriodicWallpaperChangeWorker for WorkManager through the androidx Hilt assisted
 * factory, from settings and database providers.
 */
package app.notify;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.hilt.work.WorkerAssistedFactory;

import javax.inject.Provider;

import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.services.worker.PeriodicWallpaperChangeWorker;

public final class PeriodicWallpaperChangeWorkerFactory implements WorkerAssistedFactory<PeriodicWallpaperChangeWorker> {
    public final Provider<AppSettings> storageProvider;
    public final Provider<AppDatabase> databaseProvider;

    /**
     * Only the providers are stored, so nothing is resolved until create runs.
     */
    public PeriodicWallpaperChangeWorkerFactory(Provider<AppSettings> storageProvider,
                                                Provider<AppDatabase> databaseProvider) {
        this.storageProvider = storageProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public PeriodicWallpaperChangeWorker create(Context context, WorkerParameters workerParameters) {
        // Argument order is settings, database, then the context and parameters from WorkManager.
        // Each call returns a separate worker.
        return new PeriodicWallpaperChangeWorker(storageProvider.get(), databaseProvider.get(), context,
                workerParameters);
    }

}
