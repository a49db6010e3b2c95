// Stand-in for androidx.hilt:hilt-work 1.0.0-alpha (not served): not the real library.
package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/** Builds one kind of worker; the app's graph maps these by worker class name for {@link HiltWorkerFactory}. */
public interface WorkerAssistedFactory<T extends ListenableWorker> {
    T create(Context appContext, WorkerParameters params);
}
