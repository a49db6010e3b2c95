/*
 * Shared do-nothing consumer; accept ignores its argument.
 */
package app.preview;

public final class UnitConsumer<T> implements io.reactivex.functions.Consumer {
    public static final UnitConsumer INSTANCE = new UnitConsumer<>();

    @Override
    public void accept(Object obj) {
    }
}
