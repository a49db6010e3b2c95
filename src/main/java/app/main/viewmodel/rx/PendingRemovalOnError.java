/*
 * Error counterpart that removes a key from pendingDownloads. The key is captured at construction
 * because the error carries none.
 */
package app.main.viewmodel.rx;

import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Consumer;

public final class PendingRemovalOnError<T> implements Consumer {

    public final MainFragmentViewModel viewModel;
    public final String key;

    @Override
    public final void accept(Object error) {
        // No resume check is scheduled on this path, unlike PendingRemovalConsumer.
        viewModel.pendingDownloads.remove(key);
    }

    public PendingRemovalOnError(MainFragmentViewModel model, String key) {
        super();
        viewModel = model;
        this.key = key;
    }
}
