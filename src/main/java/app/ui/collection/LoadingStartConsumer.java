/*
 * Shows the view model's loading state when the category fetch is subscribed; RefreshAction calls
 * reset when the same chain ends.
 */
package app.ui.collection;

import app.ui.viewmodel.BaseViewModel;

import com.dordario.girl.wallpapers.ui.collection.CollectionViewModel;

public final class LoadingStartConsumer<T> implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {
    public final CollectionViewModel viewModel;

    public LoadingStartConsumer(CollectionViewModel collectionViewModel) {
        this.viewModel = collectionViewModel;
    }

    @Override
    public final void accept(io.reactivex.disposables.Disposable disposable) {
        BaseViewModel.showLoading(this.viewModel, false, false, 3, null);
    }
}
