package app.search;

import com.dordario.girl.wallpapers.ui.search.SearchViewModel;

import java.util.List;

public final class SearchResultsConsumer<T> implements s.a.x.c_2 {

    public final SearchViewModel viewModel;

    /**
     * Passes the merged list to hashTagsData unchanged.
     */
    @Override
    public void e(Object value) {
        List list = (List) value;
        this.viewModel.hashTagsData.k(list);
    }

    public SearchResultsConsumer(final SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

}
