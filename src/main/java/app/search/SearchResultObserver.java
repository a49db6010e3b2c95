/*
 * LiveData observer that passes each new list to the search view's updateSuggestions, and skips
 * the update while the user has typed non-blank text.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;
import app.binding.SearchFragmentBinding;

import com.dordario.girl.wallpapers.ui.custom.SearchView;

import java.util.List;

import androidx.lifecycle.Observer;

public final class SearchResultObserver<T> implements Observer {
    public final SearchFragment fragment;

    @Override
    public void onChanged(Object value) {
        List it = (List) value;
        String text = fragment.getBinding().searchView.getText();
        // Suggestions are shown only while the search field is empty or blank.
        if (text == null || kotlin.text.StringsKt.isBlank(text)) {
            SearchView searchView = fragment.getBinding().searchView;
            // A null list throws only here, after the text check, so a null list passes unnoticed
            // while the text is non-blank.
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            searchView.updateSuggestions(it);
        }
    }

    public SearchResultObserver(SearchFragment searchFragment) {
        fragment = searchFragment;
    }
}
