/*
 * An RxJava Consumer with an empty accept; PlaylistFragment passes its shared INSTANCE as the
 * error callback of the playlist Flowable subscription.
 */
package app.playlist.ui;

public final class ErrorIgnoringSubscriber<T> implements io.reactivex.functions.Consumer {
    public static final ErrorIgnoringSubscriber INSTANCE = new ErrorIgnoringSubscriber<>();

    // Errors are ignored.
    @Override
    public void accept(Object throwable) {
    }

    public ErrorIgnoringSubscriber() {
    }
}
