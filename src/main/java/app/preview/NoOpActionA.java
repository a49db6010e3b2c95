package app.preview;

public final class NoOpActionA implements io.reactivex.functions.Action {

    /**
     * A shared instance whose run does nothing, for places that need an action.
     */
    public static final NoOpActionA INSTANCE = new NoOpActionA();

    @Override
    public final void run() {
    }
}
