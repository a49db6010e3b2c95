package app.preview;

/**
 * Whatever e receives, callback is always called with null.
 */
final public class NullCallbackConsumer<T>
        implements s.a.x.c_2 {

    public final i.z.b.l_2 callback;

    public NullCallbackConsumer(i.z.b.l_2 callback) {
        this.callback = callback;
    }

    @Override
    public void e(Object throwable) {
        callback.e(null);
    }
}
