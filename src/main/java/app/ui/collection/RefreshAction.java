/*
 * Runs as the doFinally step of the category fetch, so reset is called once the chain succeeds,
 * fails or is disposed.
 */
package app.ui.collection;

import com.dordario.girl.wallpapers.ui.collection.CollectionViewModel;

public final class RefreshAction implements io.reactivex.functions.Action {
    public final CollectionViewModel viewModel;

    public RefreshAction(CollectionViewModel collectionViewModel) {
        this.viewModel = collectionViewModel;
    }

    @Override
    public final void run() {
        this.viewModel.reset();
    }
}
