package app.preview;

public final class NoOpThrowableConsumer2<T> implements s.a.x.c_2 {
    /**
     * Shared stateless instance; the error passed in is dropped.
     */
    public static final NoOpThrowableConsumer2 INSTANCE = new NoOpThrowableConsumer2<>();

    @Override
    public void e(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
