// Stand-in for the Facebook SDK's app events logger (not served): not the real library. It sends
// nothing; it writes each event to the log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        // Only writes to the log; the SDK queues events for upload.
        Log.i("AppEventsLogger", eventName);
    }
}
