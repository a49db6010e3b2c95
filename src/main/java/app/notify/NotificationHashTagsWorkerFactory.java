package app.notify;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.services.worker.NotificationHashTagsWorker;

/**
 * Builds one NotificationHashTagsWorker per request. All three providers are asked on every call.
 * Order is storage, WallpaperApi from settingsProvider, database, then context and parameters.
 */
public final class NotificationHashTagsWorkerFactory implements o.p.b.b {
    public final t.a.a<AppSettings> storageProvider;
    public final t.a.a<WallpaperApi> settingsProvider;
    public final t.a.a<AppDatabase> databaseProvider;

    public NotificationHashTagsWorkerFactory(t.a.a<AppSettings> storageProvider,
                                             t.a.a<WallpaperApi> settingsProvider,
                                             t.a.a<AppDatabase> databaseProvider) {
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ListenableWorker a(Context context, WorkerParameters workerParameters) {
        return new NotificationHashTagsWorker(storageProvider.get(), settingsProvider.get(), databaseProvider.get(),
                context, workerParameters);
    }

}
