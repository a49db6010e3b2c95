package app.preview;

public final class UnitConsumer<T> implements s.a.x.c_2 {
    /**
     * Shared stateless instance; the unit value received is ignored.
     */
    public static final UnitConsumer INSTANCE = new UnitConsumer<>();

    @Override
    public void e(Object obj) {
        i.s_2 unit = (i.s_2) obj;
    }
}
