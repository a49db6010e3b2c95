package app.wallpaper.main;

import io.reactivex.functions.Consumer;

/**
 * No-op absorber for RxJava chains where the emitted value is irrelevant.
 */
public final class NoOpStringConsumer<T> implements Consumer<String> {
    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final NoOpStringConsumer INSTANCE = new NoOpStringConsumer();

    @Override
    public void accept(String str) {
    }
}
