package app.search;

import com.dordario.girl.wallpapers.ui.search.SearchViewModel;

public final class SearchErrorConsumer<T> implements s.a.x.c_2 {


    public final SearchViewModel viewModel;

    /**
     * The error is discarded. hashTagsData gets the same fallback list that TrendingMergeFunction
     * uses when there are no keywords.
     */
    @Override
    public void e(Object error) {
        this.viewModel.hashTagsData.k(i.v.m.f);
    }

    public SearchErrorConsumer(final SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

}
