/*
 * Gives WorkManager, through the androidx Hilt assisted-factory contract, a way to build
 * last-time-changed wallpaper workers from injected settings, API and database providers.
 */
package app.notify;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.hilt.work.WorkerAssistedFactory;

import javax.inject.Provider;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.services.worker.LastTimeChangedWallpaperWorker;

/**
 * Builds one LastTimeChangedWallpaperWorker per request. Providers are asked on every call.
 * Constructor order is storage, WallpaperApi from apiProvider, database, then context and
 * parameters.
 */
public final class LastTimeChangedWorkerFactory implements WorkerAssistedFactory<LastTimeChangedWallpaperWorker> {
    public final Provider<AppSettings> storageProvider;
    public final Provider<WallpaperApi> apiProvider;
    public final Provider<AppDatabase> databaseProvider;

    /**
     * The providers are kept unresolved, so none of the three dependencies is obtained until
     * WorkManager first calls create.
     */
    public LastTimeChangedWorkerFactory(Provider<AppSettings> storageProvider, Provider<WallpaperApi> apiProvider,
                                        Provider<AppDatabase> databaseProvider) {
        this.storageProvider = storageProvider;
        this.apiProvider = apiProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public LastTimeChangedWallpaperWorker create(Context context, WorkerParameters workerParameters) {
        // A new worker comes back on each call. Whether the dependencies are shared between
        // workers depends on how each provider is scoped, not on this factory.
        return new LastTimeChangedWallpaperWorker(storageProvider.get(), apiProvider.get(),
                databaseProvider.get(), context, workerParameters);
    }

}
