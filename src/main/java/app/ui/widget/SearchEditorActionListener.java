/*
 * Turns the keyboard's search action into a search by passing the held SearchView to
 * SearchView.submitSearch.
 */
package app.ui.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dordario.girl.wallpapers.ui.custom.SearchView;

/**
* Listen for the search action and submit the search
*/
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchView searchView;

    public SearchEditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any other action, such as done or next, returns false and is left to default handling;
        // true marks the search action as consumed.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        SearchView.submitSearch(searchView);
        return true;
    }
}
