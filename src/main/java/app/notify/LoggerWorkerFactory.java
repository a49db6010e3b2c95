package app.notify;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.services.worker.LoggerWorker;

/**
 * Builds one LoggerWorker per request. The settings provider is asked each time the worker manager
 * needs a worker.
 */
public final class LoggerWorkerFactory implements o.p.b.b {
    public final t.a.a<AppSettings> storageProvider;

    public LoggerWorkerFactory(t.a.a<AppSettings> storageProvider) {this.storageProvider = storageProvider;}

    @Override
    public ListenableWorker a(Context context, WorkerParameters workerParameters) {
        return new LoggerWorker(storageProvider.get(), context, workerParameters);
    }

}
