// Stand-in for androidx.hilt:hilt-work 1.0.0-alpha (not served): not the real library.
package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

/**
 * Makes the workers named in the map (key = the worker's class name) through their assisted
 * factories; for any other class it returns null, so WorkManager makes the worker itself.
 */
public final class HiltWorkerFactory extends WorkerFactory {
    private final Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> factories;

    public HiltWorkerFactory(Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> factories) {
        this.factories = factories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Provider<WorkerAssistedFactory<? extends ListenableWorker>> provider = factories.get(workerClassName);
        return provider == null ? null : provider.get().create(appContext, workerParameters);
    }
}
