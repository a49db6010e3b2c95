package app.preview;

public final class EmptyAction implements s.a.x.a {
    /**
     * Shared instance for callers that need an action doing nothing.
     */
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final void run() {
    }
}
