package app.ui.widget;

import com.dordario.girl.wallpapers.data.model.HashTags;
import com.dordario.girl.wallpapers.data.model.SearchHistoryModel;
import com.dordario.girl.wallpapers.ui.custom.SearchView;

import i.s_2;
import i.z.b.l_2;
import i.z.c.j;

/**
 * Apply the selected tag to the search view and pass it on to the item indicator click listener
 */
public final class SearchTagSelectedAction extends j implements l_2<HashTags, s_2> {
    public final SearchView searchView;

    public SearchTagSelectedAction(SearchView searchView) {
        super(1);
        this.searchView = searchView;
    }

    /**
     * History entries leave the current text and tags untouched, while any other item, or null,
     * overwrites both. The item, even a null one, is then always passed on to the indicator
     * listener if one is set.
     */
    @Override
    public s_2 e(HashTags item) {
        HashTags hashTags = item;
        if (!(hashTags instanceof SearchHistoryModel)) {
            searchView.setCurrentHashTags(hashTags != null ? hashTags.getHashTag() : null);
            searchView.setText(hashTags != null ? hashTags.getName() : null);
        }
        l_2<HashTags, s_2> onItemIndicatorClick = searchView.getOnItemIndicatorClick();
        if (onItemIndicatorClick != null) {
            onItemIndicatorClick.e(hashTags);
        }
        return s_2.a;
    }
}
