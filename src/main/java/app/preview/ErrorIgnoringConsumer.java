package app.preview;

/**
 * One shared instance. Any value passed to accept is dropped.
 */
final public class ErrorIgnoringConsumer<T>
        implements io.reactivex.functions.Consumer {

    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer<>();

    @Override
    public void accept(Object throwable) {
        // errors are ignored
    }
}
