package app.preview;

/**
 * Whatever accept receives, callback is always called with null.
 */
final public class NullCallbackConsumer<T>
        implements io.reactivex.functions.Consumer {

    public final kotlin.jvm.functions.Function1 callback;

    public NullCallbackConsumer(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object throwable) {
        callback.invoke(null);
    }
}
