/*
 * Wraps Activity.finish() as a Kotlin () -> Unit holding its activity, so code taking a
 * no-argument callback can close that activity when it runs.
 */
package app.wallpaper.main;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Finishes the given activity.
 */
public final class ActivityFinishAction extends Lambda<Unit> implements Function0<Unit> {
    public final Activity activity;

    public ActivityFinishAction(Activity activity) {
        // Arity 0, matching Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // activity is the outer activity captured by the callback; that activity is finished.
        activity.finish();
        // Returns Unit because Kotlin callers expect a Function0<Unit>.
        return Unit.INSTANCE;
    }
}
