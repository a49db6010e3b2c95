package app.wallpaper.main;

import io.reactivex.functions.Consumer;

/**
 * No-op absorber for RxJava errors that must not surface.
 */
public final class SilentThrowableConsumer<T> implements Consumer<Throwable> {
    public static final SilentThrowableConsumer INSTANCE = new SilentThrowableConsumer();

    /**
     * Passing this as onError stops RxJava treating the error as unhandled.
     */
    @Override
    public void accept(Throwable th) {
    }
}
