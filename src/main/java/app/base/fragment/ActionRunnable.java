/*
 * Adapts a Kotlin Function0 to Runnable so a no-argument action can be posted to a Handler; run
 * throws if the action returns null.
 */
package app.base.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {

    public final Function0 action;

    public ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullExpressionValue(action.invoke(), "invoke(...)");
    }
}
