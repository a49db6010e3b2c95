/*
 * Callback for a tag picked through the item indicator. It copies the tag into the SearchView,
 * except for search history entries, then forwards the same value to onItemIndicatorClick when
 * that is set.
 */
package app.ui.widget;

import com.dordario.girl.wallpapers.data.model.HashTags;
import com.dordario.girl.wallpapers.data.model.SearchHistoryModel;
import com.dordario.girl.wallpapers.ui.custom.SearchView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Apply the selected tag to the search view and pass it on to the item indicator click listener
 */
public final class SearchTagSelectedAction extends Lambda<Unit> implements Function1<HashTags, Unit> {
    public final SearchView searchView;

    public SearchTagSelectedAction(SearchView searchView) {
        // super(1) gives the lambda an arity of one, matching Function1.
        super(1);
        this.searchView = searchView;
    }

    @Override
    public Unit invoke(HashTags hashTags) {
        // A null argument is not a SearchHistoryModel, so it clears both hash tags and text;
        // history entries leave both untouched but are still forwarded.
        if (!(hashTags instanceof SearchHistoryModel)) {
            searchView.setCurrentHashTags(hashTags != null ? hashTags.getHashTag() : null);
            searchView.setText(hashTags != null ? hashTags.getName() : null);
        }
        Function1<HashTags, Unit> onItemIndicatorClick = searchView.getOnItemIndicatorClick();
        if (onItemIndicatorClick != null) {
            onItemIndicatorClick.invoke(hashTags);
        }
        return Unit.INSTANCE;
    }
}
