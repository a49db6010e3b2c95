/*
 * Shared consumer for subscriptions that need an error handler but take no action.
 */
package app.preview;

public final class NoOpErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer<>();

    @Override
    public void accept(Object obj) {
    }
}
