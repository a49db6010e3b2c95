/*
 * A single shared stateless instance can be reused wherever a Consumer of Disposable is required.
 */
package app.preview;

import io.reactivex.disposables.Disposable;

// Subscribe callback that ignores the subscription.
public final class NoOpConsumer<T> implements io.reactivex.functions.Consumer<Disposable> {
    public static final NoOpConsumer instance = new NoOpConsumer<>();

    @Override
    public void accept(Disposable disposable) {
    }
}
