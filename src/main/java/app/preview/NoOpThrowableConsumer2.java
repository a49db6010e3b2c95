package app.preview;

public final class NoOpThrowableConsumer2<T> implements io.reactivex.functions.Consumer {
    /**
     * Shared stateless instance; the error passed in is dropped.
     */
    public static final NoOpThrowableConsumer2 INSTANCE = new NoOpThrowableConsumer2<>();

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
