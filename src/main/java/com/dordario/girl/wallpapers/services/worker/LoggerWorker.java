/*
 * Sends one stored batch of analytics events. The input data names a settings key whose JSON value
 * is parsed into TrackEvent objects and handed to MetricsTracker, and then the key is removed so
 * the batch is not sent twice. A missing key or value still ends in success.
 */
package com.dordario.girl.wallpapers.services.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import app.analytics.MetricsTracker;
import app.data.prefs.AppSettings;

import java.util.List;

public final class LoggerWorker extends Worker {
    public final AppSettings localStorage;

    public LoggerWorker(AppSettings appSettings, Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.localStorage = appSettings;
    }

    @Override
    public ListenableWorker.Result doWork() {
        String key = getInputData().getString("logger_work");
        if (key != null) {
            String value = this.localStorage.getValue(key);
            if (value != null) {
                // The type token keeps the generic element type, so Gson builds TrackEvent
                // objects.
                List events = new Gson().fromJson(value, new LogListTypeToken().getType());
                MetricsTracker.instance.sendEvents(events);
                // Removal happens only after sendEvents returns; if parsing or sending throws, the
                // stored batch remains.
                this.localStorage.remove(key);
                return ListenableWorker.Result.success();
            }
            return ListenableWorker.Result.success();
        }
        return ListenableWorker.Result.success();
    }
}
