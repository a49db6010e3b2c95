/*
 * Wraps a Kotlin (View) -> Unit so it can stand where a View.OnClickListener is needed, forwarding
 * the clicked view and ignoring the Unit result.
 */
package app.util;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A click listener that hands the clicked view to a Kotlin lambda.
 */
public final class LambdaClickListener implements View.OnClickListener {
    public final Function1<? super View, Unit> action;

    public LambdaClickListener(Function1<? super View, Unit> action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke(view);
    }
}
