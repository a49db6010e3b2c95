package app.preview;

public final class NoOpThrowableConsumer<T> implements io.reactivex.functions.Consumer {
    /**
     * Shared stateless instance; the error passed in is dropped.
     */
    public static final NoOpThrowableConsumer INSTANCE = new NoOpThrowableConsumer<>();

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
