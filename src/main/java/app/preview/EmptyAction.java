/*
 * Shared do-nothing Action for Rx operators such as doFinally that require one.
 */
package app.preview;

public final class EmptyAction implements io.reactivex.functions.Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final void run() {
    }
}
