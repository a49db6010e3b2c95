/*
 * Builds a LoggerWorker for WorkManager through the androidx Hilt assisted factory, asking the
 * settings provider on every call.
 */
package app.notify;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.hilt.work.WorkerAssistedFactory;

import javax.inject.Provider;

import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.services.worker.LoggerWorker;

public final class LoggerWorkerFactory implements WorkerAssistedFactory<LoggerWorker> {
    public final Provider<AppSettings> storageProvider;

    public LoggerWorkerFactory(Provider<AppSettings> storageProvider) {this.storageProvider = storageProvider;}

    @Override
    public LoggerWorker create(Context context, WorkerParameters workerParameters) {
        // Settings come first, then the context and parameters from WorkManager.
        return new LoggerWorker(storageProvider.get(), context, workerParameters);
    }

}
