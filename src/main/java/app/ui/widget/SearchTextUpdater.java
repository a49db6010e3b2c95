package app.ui.widget;

import com.dordario.girl.wallpapers.ui.custom.SearchView;

import o.s.t_2;

/**
 * Update the query from the current search text and publish the change
 */
public final class SearchTextUpdater implements Runnable {
    public final SearchView searchView;

    public SearchTextUpdater(SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * A null text is stored and published as an empty string, so neither query nor subscribers
     * ever receive null.
     */
    @Override public final void run() {
        String text = searchView.getText();
        if (text == null) {
            text = "";
        }
        searchView.query = text;
        t_2<String> textChanged = searchView.getTextChanged();
        if (textChanged != null) {
            textChanged.k(text);
        }
        if (!SearchView.showSuggestions(searchView)) {
            searchView.hideSuggestions();
        }
    }
}
