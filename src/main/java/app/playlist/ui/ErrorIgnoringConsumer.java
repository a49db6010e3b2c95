/*
 * An RxJava Consumer whose accept does nothing; RemoveWallpaperAction passes its shared INSTANCE
 * as the removal's error callback.
 */
package app.playlist.ui;

public final class ErrorIgnoringConsumer<T> implements io.reactivex.functions.Consumer {
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer<>();

    // Errors are ignored.
    @Override
    public void accept(Object throwable) {
    }

    public ErrorIgnoringConsumer() {
    }
}
