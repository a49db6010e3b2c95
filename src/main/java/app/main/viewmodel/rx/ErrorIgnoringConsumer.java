/*
 * Shared stateless consumer whose accept drops whatever error it is given.
 */
package app.main.viewmodel.rx;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoringConsumer<T> implements Consumer {

    public static final ErrorIgnoringConsumer instance = new ErrorIgnoringConsumer<>();

    @Override
    public final void accept(Object error) {
    }
}
