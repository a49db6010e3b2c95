/*
 * Hands the fragment's pending task to code that takes a Runnable; the task runs only when run is
 * called.
 */
package app.preview;

public final class DeferredRunnable implements Runnable {
    public final DetailFragment fragment;

    public DeferredRunnable(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DetailFragment.runPendingTask(this.fragment);
    }
}
