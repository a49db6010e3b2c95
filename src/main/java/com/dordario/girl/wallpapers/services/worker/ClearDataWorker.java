/*
 * Deletes the "data" folder inside the wallpaper storage directory and then empties the database
 * cache table through cacheDao. Any exception is swallowed, and the job still reports success, so
 * WorkManager never retries it.
 */
package com.dordario.girl.wallpapers.services.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import app.storage.VideoFileStore;

import java.io.File;

import kotlin.io.FilesKt;

public final class ClearDataWorker extends Worker {
    public final AppDatabase database;

    public ClearDataWorker(AppDatabase database, Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.database = database;
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            // The folder that VideoFileStore.unzip(raw data, "data") fills for the search screen.
            File dataDir = new File((File) VideoFileStore.wallpaperDir.getValue(), "data");
            // Without a directory the database is left untouched.
            if (dataDir != null) {
                FilesKt.deleteRecursively(dataDir);
                // Cache rows are cleared only after the folder deletion call returns.
                this.database.cacheDao().deleteAll();
            }
        } catch (Exception ignored) {
        }
        // Success is returned even when a step threw, so a half-finished clear is left as it is.
        return ListenableWorker.Result.success();
    }
}
