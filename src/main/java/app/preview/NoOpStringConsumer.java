package app.preview;

public final class NoOpStringConsumer<T> implements s.a.x.c_2 {
    /**
     * Shared stateless instance; the string passed in is ignored.
     */
    public static final NoOpStringConsumer INSTANCE = new NoOpStringConsumer<>();

    @Override
    public void e(Object obj) {
        String str = (String) obj;
    }
}
