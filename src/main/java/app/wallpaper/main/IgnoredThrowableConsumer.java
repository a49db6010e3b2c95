package app.wallpaper.main;

import io.reactivex.functions.Consumer;

/**
 * No-op absorber for RxJava errors whose outcome is irrelevant.
 */
public final class IgnoredThrowableConsumer<T> implements Consumer<Throwable> {
    public static final IgnoredThrowableConsumer INSTANCE = new IgnoredThrowableConsumer();

    /**
     * Swallows the error so RxJava does not report it as undelivered.
     */
    @Override
    public void accept(Throwable th) {
    }
}
