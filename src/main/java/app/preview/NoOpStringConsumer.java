/*
 * Shared consumer that accepts any value and does nothing with it.
 */
package app.preview;

public final class NoOpStringConsumer<T> implements io.reactivex.functions.Consumer {
    public static final NoOpStringConsumer INSTANCE = new NoOpStringConsumer<>();

    @Override
    public void accept(Object obj) {
    }
}
