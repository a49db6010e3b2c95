package app.wallpaper.main;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Finishes the activity that owns the given callback.
 */
public final class FragmentFinishAction extends Lambda<Unit> implements Function0<Unit> {
    public final Activity callback;

    public FragmentFinishAction(Activity callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        // this$0 is the outer activity captured by the callback; that activity is finished.
        callback.finish();
        // Returns Unit because Kotlin callers expect a Function0<Unit>.
        return Unit.INSTANCE;
    }
}
