package app.notify;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.services.worker.ClearDataWorker;

/**
 * Builds one ClearDataWorker per request. The database provider is asked each time, so the worker
 * gets whatever the provider returns then.
 */
public final class ClearDataWorkerFactory implements o.p.b.b {
    public final t.a.a<AppDatabase> databaseProvider;

    public ClearDataWorkerFactory(t.a.a<AppDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ListenableWorker a(Context context, WorkerParameters workerParameters) {
        return new ClearDataWorker(databaseProvider.get(), context, workerParameters);
    }

}
