/*
 * Blocks an edit to a text field when the inserted text contains any match of the SearchView's
 * specialCharRegex.
 */
package app.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.dordario.girl.wallpapers.ui.custom.SearchView;

/**
 * Input filter that drops input matching the search view's character pattern
 */
public final class SearchInputFilter implements InputFilter {
    public final SearchView searchView;

    public SearchInputFilter(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        // Because find() accepts a match anywhere, one matching character drops a whole pasted
        // chunk; null keeps the insertion as typed, while the empty string replaces it with
        // nothing.
        if (charSequence == null || !searchView.specialCharRegex.toPattern().matcher(charSequence).find()) {
            return null;
        }
        return "";
    }
}
