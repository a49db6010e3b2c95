package app.notify;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.services.worker.NotificationWorker;

/**
 * Builds one NotificationWorker per request. The settings provider is asked again for every new
 * worker.
 */
public final class NotificationWorkerFactory implements o.p.b.b {
    public final t.a.a<AppSettings> storageProvider;

    public NotificationWorkerFactory(t.a.a<AppSettings> storageProvider) {this.storageProvider = storageProvider;}

    @Override
    public ListenableWorker a(Context context, WorkerParameters workerParameters) {
        return new NotificationWorker(storageProvider.get(), context, workerParameters);
    }

}
