/*
 * Shared, stateless Action that does nothing, for RxJava calls that require an action.
 */
package app.wallpaper.main;

import io.reactivex.functions.Action;

/**
 * Action that does nothing.
 */
public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
