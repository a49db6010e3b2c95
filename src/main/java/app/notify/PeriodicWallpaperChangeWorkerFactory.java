package app.notify;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.services.worker.PeriodicWallpaperChangeWorker;

/**
 * Builds one PeriodicWallpaperChangeWorker per request. Storage and database providers are asked
 * on every call. Constructor order is storage, database, context, parameters.
 */
public final class PeriodicWallpaperChangeWorkerFactory implements o.p.b.b {
    public final t.a.a<AppSettings> storageProvider;
    public final t.a.a<AppDatabase> databaseProvider;

    public PeriodicWallpaperChangeWorkerFactory(t.a.a<AppSettings> storageProvider,
                                                t.a.a<AppDatabase> databaseProvider) {
        this.storageProvider = storageProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ListenableWorker a(Context context, WorkerParameters workerParameters) {
        return new PeriodicWallpaperChangeWorker(storageProvider.get(), databaseProvider.get(), context,
                workerParameters);
    }

}
