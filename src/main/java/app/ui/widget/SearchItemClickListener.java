/*
 * Handles a tap on a row of the suggestion popup. It reads the tapped HashTags from the
 * SearchView's adapter, writes its name into the field and its query into the current hash tags,
 * closes the popup and starts the search. An unset adapter or popup ends in an
 * UninitializedPropertyAccessException rather than a silent return.
 */
package app.ui.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dordario.girl.wallpapers.data.model.HashTags;
import com.dordario.girl.wallpapers.data.model.SearchHistoryModel;
import com.dordario.girl.wallpapers.ui.custom.SearchView;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Apply the clicked suggestion to the search view, close the popup and submit the search
 */
public final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchView searchView;

    public SearchItemClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ArrayAdapter arrayAdapter = searchView.adapter;
        if (arrayAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        HashTags item = (HashTags) arrayAdapter.getItem(position);
        // A null item at the tapped position does nothing.
        if (item != null) {
            SearchView searchView = this.searchView;
            // The text is set before the hash tags because SearchTextWatcher.onTextChanged clears
            // the hash tags; if that watcher fires during setText, tags set afterwards survive.
            searchView.setText(item.getName());
            // A SearchHistoryModel row restores its stored query, and any other HashTags supplies
            // its hash tag value.
            searchView.setCurrentHashTags(item instanceof SearchHistoryModel ? ((SearchHistoryModel) item).getQuery() : item.getHashTag());
            ListPopupWindow popup = searchView.listPopupWindow;
            if (popup != null) {
                popup.dismiss();
                // The popup is dismissed before the search is submitted.
                SearchView.submitSearch(searchView);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("listPopupWindow");
            throw null;
        }
    }
}
