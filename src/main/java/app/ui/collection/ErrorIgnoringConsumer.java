package app.ui.collection;

/**
 * Drops errors from the category stream, so the grid keeps whatever it already shows.
 */
public final class ErrorIgnoringConsumer<T> implements s.a.x.c_2<Throwable> {
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

    public ErrorIgnoringConsumer() {
    }

    @Override
    public final void e(Throwable th) {
    }
}
