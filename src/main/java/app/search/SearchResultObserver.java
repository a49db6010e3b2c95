package app.search;

import app.binding.SearchFragmentBinding;

import com.dordario.girl.wallpapers.ui.custom.SearchView;

import java.util.List;

import o.s.u_2;

public final class SearchResultObserver<T> implements u_2 {
    public final SearchFragment fragment;

    /**
     * This observer keeps no copy. Results that arrive while text is typed are dropped and are not
     * shown when the field is later cleared.
     */
    @Override
    public void d(Object value) {
        List it = (List) value;
        String text = ((SearchFragmentBinding) fragment.getBinding()).searchView.getText();
        // Suggestions are shown only while the search field is empty or blank.
        if (text == null || i.e0.h.n(text)) {
            SearchView searchView = ((SearchFragmentBinding) fragment.getBinding()).searchView;
            i.z.c.i_2.b(it, "it");
            searchView.updateSuggestions(it);
        }
    }

    public SearchResultObserver(SearchFragment searchFragment) {
        fragment = searchFragment;
    }
}
