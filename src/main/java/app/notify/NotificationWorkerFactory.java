/*
 * Builds a NotificationWorker for WorkManager through the androidx Hilt assisted factory, asking
 * the settings provider on each call.
 */
package app.notify;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.hilt.work.WorkerAssistedFactory;

import javax.inject.Provider;

import app.data.prefs.AppSettings;

import com.dordario.girl.wallpapers.services.worker.NotificationWorker;

public final class NotificationWorkerFactory implements WorkerAssistedFactory<NotificationWorker> {
    public final Provider<AppSettings> storageProvider;

    public NotificationWorkerFactory(Provider<AppSettings> storageProvider) {this.storageProvider = storageProvider;}

    @Override
    public NotificationWorker create(Context context, WorkerParameters workerParameters) {
        // Settings come first, followed by the context and parameters from WorkManager.
        return new NotificationWorker(storageProvider.get(), context, workerParameters);
    }

}
