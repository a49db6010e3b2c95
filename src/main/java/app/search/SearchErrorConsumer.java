/*
 * Rx error handler that ignores the failure itself and sets the view model's hashTagList to an
 * empty list.
 */
package app.search;

import com.dordario.girl.wallpapers.ui.search.SearchViewModel;

public final class SearchErrorConsumer<T> implements io.reactivex.functions.Consumer {


    public final SearchViewModel viewModel;

    @Override
    public void accept(Object error) {
        this.viewModel.getHashTagList().setValue(kotlin.collections.CollectionsKt.emptyList());
    }

    public SearchErrorConsumer(final SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

}
