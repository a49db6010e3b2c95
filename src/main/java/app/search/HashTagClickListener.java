/*
 * Click handler for one hashtag on the search screen. It fills the search field with the tag name,
 * hides the keyboard, runs a search, saves it to history and logs an analytics event.
 */
package app.search;

import android.view.View;

import app.analytics.Analytics;
import app.binding.SearchFragmentBinding;

import com.dordario.girl.wallpapers.data.model.HashTags;
import com.dordario.girl.wallpapers.ui.custom.SearchView;
import com.dordario.girl.wallpapers.ui.search.SearchViewModel;

public final class HashTagClickListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final HashTags tags;

    @Override
    public final void onClick(View view) {
        SearchView searchInput = fragment.getBinding().searchView;
        searchInput.setText(tags.getName());
        fragment.setKeyboardVisible(false);
        String keyword;
        // Top-down tags use their display name as the keyword, and the others use their hashtag
        // string. That same keyword goes to the search view, runSearch and history.
        if (tags.isTopDown()) {
            keyword = tags.getName();
        } else {
            keyword = tags.getHashtag();
        }
        fragment.getBinding().searchView.setCurrentHashTags(keyword);
        fragment.runSearch(keyword, tags.isTopDown());
        fragment.getViewModel().saveHistory(keyword, fragment.getBinding().searchView.getText());
        // The mask 8 marks the fourth argument as defaulted, so the 0L here is replaced by
        // logEvent's own default.
        Analytics.Companion.logEvent$default(Analytics.Companion, Analytics.AnalyticsEvent.TopTrendSearch, String.valueOf(tags.getId()), tags.toString(), 0L, 8);
    }

    public HashTagClickListener(SearchFragment searchFragment, HashTags hashTags) {
        fragment = searchFragment;
        tags = hashTags;
    }
}
