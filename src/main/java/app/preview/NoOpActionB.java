package app.preview;

public final class NoOpActionB implements io.reactivex.functions.Action {

    /**
     * A shared instance whose run does nothing, for places that need an action.
     */
    public static final NoOpActionB INSTANCE = new NoOpActionB();

    @Override
    public final void run() {
    }
}
