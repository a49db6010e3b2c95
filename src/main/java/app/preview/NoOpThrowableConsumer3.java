package app.preview;

public final class NoOpThrowableConsumer3<T> implements io.reactivex.functions.Consumer {
    /**
     * Shared stateless instance; the error passed in is dropped.
     */
    public static final NoOpThrowableConsumer3 INSTANCE = new NoOpThrowableConsumer3<>();

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
