/*
 * Runnable that copies the SearchView's text, with null treated as empty, into its query. It
 * publishes that text through textChanged when present and closes the suggestions whenever
 * showSuggestions returns false.
 */
package app.ui.widget;

import com.dordario.girl.wallpapers.ui.custom.SearchView;

import androidx.lifecycle.MutableLiveData;

/**
 * Update the query from the current search text and publish the change
 */
public final class SearchTextUpdater implements Runnable {
    public final SearchView searchView;

    public SearchTextUpdater(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override public final void run() {
        String text = searchView.getText();
        if (text == null) {
            text = "";
        }
        searchView.query = text;
        MutableLiveData<String> textChanged = searchView.getTextChanged();
        if (textChanged != null) {
            // LiveData.setValue must be called on the main thread, so this runnable has to run
            // there.
            textChanged.setValue(text);
        }
        if (!SearchView.showSuggestions(searchView)) {
            searchView.dismissSuggestions();
        }
    }
}
