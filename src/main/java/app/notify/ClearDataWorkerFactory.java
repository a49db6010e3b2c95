/*
 * Builds a ClearDataWorker whenever WorkManager asks through the androidx Hilt assisted factory.
 * It takes the AppDatabase from its provider on each create call.
 */
package app.notify;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.hilt.work.WorkerAssistedFactory;

import javax.inject.Provider;

import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.services.worker.ClearDataWorker;

public final class ClearDataWorkerFactory implements WorkerAssistedFactory<ClearDataWorker> {
    public final Provider<AppDatabase> databaseProvider;

    public ClearDataWorkerFactory(Provider<AppDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ClearDataWorker create(Context context, WorkerParameters workerParameters) {
        // The database comes first, ahead of the context and parameters that WorkManager passes
        // in.
        return new ClearDataWorker(databaseProvider.get(), context, workerParameters);
    }

}
