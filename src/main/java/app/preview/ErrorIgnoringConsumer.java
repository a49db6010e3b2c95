package app.preview;

/**
 * One shared instance. Any value passed to e is dropped.
 */
final public class ErrorIgnoringConsumer<T>
        implements s.a.x.c_2 {

    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer<>();

    @Override
    public void e(Object throwable) {
        // errors are ignored
    }
}
