package app.preview;

public final class NoOpThrowableConsumer3<T> implements s.a.x.c_2 {
    /**
     * Shared stateless instance; the error passed in is dropped.
     */
    public static final NoOpThrowableConsumer3 INSTANCE = new NoOpThrowableConsumer3<>();

    @Override
    public void e(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
