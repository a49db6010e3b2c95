/*
 * Rx success handler that writes each emitted list, unchanged, into the view model's hashTagList.
 * SearchErrorConsumer writes an empty list there instead when the stream fails.
 */
package app.search;

import com.dordario.girl.wallpapers.ui.search.SearchViewModel;

import java.util.List;

public final class SearchResultsConsumer<T> implements io.reactivex.functions.Consumer {

    public final SearchViewModel viewModel;

    @Override
    public void accept(Object value) {
        List list = (List) value;
        this.viewModel.getHashTagList().setValue(list);
    }

    public SearchResultsConsumer(final SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

}
