/*
 * Error handler that discards the throwable, so a failed category fetch leaves the grid and the
 * cache unchanged.
 */
package app.ui.collection;

public final class ErrorIgnoringConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

    public ErrorIgnoringConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
    }
}
