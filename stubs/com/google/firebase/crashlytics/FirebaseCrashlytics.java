// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics is not served at a usable version):
// not the real library. It keeps the recorded exceptions in memory and logs them instead of uploading them.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public final List<Throwable> recorded = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        // Kept in memory and logged here; Crashlytics instead stores non-fatal reports for upload.
        recorded.add(throwable);
        Log.w("FirebaseCrashlytics", "recorded", throwable);
    }
}
