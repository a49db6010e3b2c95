/*
 * Reacts to each edit of the search field. It drops any chosen hash tags, mirrors the text into
 * textView and toggles that view through Extensions.setGone. It then debounces the search by
 * reposting pendingSearchTask on uiHandler with a 200 ms delay. Only onTextChanged does any work.
 */
package app.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.ui.custom.SearchView;

import kotlin.jvm.internal.Intrinsics;

/**
 * SearchTextWatcher implements TextWatcher to notify about changes in the search text
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchView searchView;

    public SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before,
            int count) {
        // Any edit clears the chosen tags, so a caller that needs both a tag and new text must set
        // the text first.
        searchView.setCurrentHashTags(null);
        String text = searchView.getText();
        TextView textView = searchView.textView;
        if (textView != null) {
            textView.setText(text);
            TextView textView2 = searchView.textView;
            if (textView2 != null) {
                // setGone receives true for non-empty text and false for null or empty text, so
                // "cat" gives true and "" gives false.
                Extensions.setGone(textView2, !(text == null || text.length() == 0));
                // Removing the pending task before reposting keeps only one queued; typing a, b
                // and c within 200 ms runs it once, 200 ms after the c.
                searchView.uiHandler.removeCallbacks(searchView.pendingSearchTask);
                searchView.uiHandler.postDelayed(searchView.pendingSearchTask, 200);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("textView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("textView");
        throw null;
    }
}
