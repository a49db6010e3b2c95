package app.preview;

public final class NoOpThrowableConsumer<T> implements s.a.x.c_2 {
    /**
     * Shared stateless instance; the error passed in is dropped.
     */
    public static final NoOpThrowableConsumer INSTANCE = new NoOpThrowableConsumer<>();

    @Override
    public void e(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
