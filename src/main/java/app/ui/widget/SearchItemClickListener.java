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
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // A missing adapter or popup throws instead of being silently ignored.
        ArrayAdapter arrayAdapter = searchView.adapter;
        if (arrayAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        HashTags item = (HashTags) arrayAdapter.getItem(i);
        // A null item at the clicked position does nothing.
        if (item != null) {
            SearchView searchView = this.searchView;
            searchView.setText(item.getName());
            // History entries restore their saved query; other tags use their own hash tag.
            searchView.setCurrentHashTags(item instanceof SearchHistoryModel ? ((SearchHistoryModel) item).getQuery() : item.getHashTag());
            ListPopupWindow g0Var = searchView.listPopupWindow;
            if (g0Var != null) {
                // The popup is dismissed before the search is submitted.
                g0Var.dismiss();
                SearchView.submitSearch(searchView);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("listPopupWindow");
            throw null;
        }
    }
}
