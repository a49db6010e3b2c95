package app.preview;

public final class NoOpErrorConsumer<T> implements s.a.x.c_2 {
    /**
     * Shared stateless instance; the error passed in is dropped.
     */
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer<>();

    @Override
    public void e(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
