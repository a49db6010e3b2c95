package app.search;

import kotlin.jvm.internal.Intrinsics;
import app.config.AdConfig;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.data.model.HashTags;
import com.dordario.girl.wallpapers.ui.search.SearchViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TrendingMergeFunction<T1, T2, R2> implements io.reactivex.functions.BiFunction {
    public final SearchViewModel viewModel;

    /**
     * The order is a fixed "topdown" entry, then the optional couple entry, then one tag per
     * keyword in keyword order. Both null inputs throw.
     */
    @Override
    public Object apply(Object first, Object second) {
        ResponseModel trending = (ResponseModel) first;
        ResponseModel popular = (ResponseModel) second;
        if (trending == null) {
            Intrinsics.throwNpe("t1");
            throw null;
        }
        if (popular == null) {
            Intrinsics.throwNpe("t2");
            throw null;
        }
        List hashTagsTopDown = trending.getData();
        List tags = popular.getData();
        // Every trending tag is copied here before matching removes any, so hashTagList keeps tags later
        // moved into the result.
        viewModel.getHashTags().addAll(hashTagsTopDown);
        HashTags firstTag = (HashTags) kotlin.collections.CollectionsKt.firstOrNull(tags);
        String keywordList;
        List keywords;
        // Keywords come from the first popular tag's keyword string with "," as the separator. With no
        // such tag or string, the fallback list applies.
        if (firstTag != null && (keywordList = firstTag.getKeyword()) != null) {
            keywords = kotlin.text.StringsKt.split(keywordList, new String[]{","}, false, 0);
        } else {
            keywords = kotlin.collections.CollectionsKt.emptyList();
        }

        ArrayList result = new ArrayList<>();
        // Ids 0 and -2 are reserved for the fixed entries. Insert index 1 only appends after
        // "topdown".
        result.add(new HashTags(0L, "topdown", null, App.getInstance().getString(R.string.top_downloads), 5, null));
        String couple = AdConfig.remoteConfig.getHashTagCouple();
        if (couple.length() > 0) {
            result.add(1, new HashTags(-2L, couple, null, App.getInstance().getString(R.string.couple_wallpaper), 4, null));
        }

        // For each keyword, take the first matching trending hashtag out of the list.
        for (String keyword : (List<String>) keywords) {
            HashTagMatcher matcher = new HashTagMatcher(keyword);
            if (hashTagsTopDown == null) {
                Intrinsics.throwNpe("$this$removeFirst");
                throw null;
            }
            // Removing the match from the trending list means no tag can be picked for two keywords.
            Iterator iterator = hashTagsTopDown.iterator();
            Object match;
            while (true) {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
                if ((Boolean) matcher.invoke(match)) {
                    iterator.remove();
                    break;
                }
            }
            HashTags matched = (HashTags) match;
            if (matched != null) {
                result.add(matched);
            }

            // The fixed entries count toward pageSize. With pageSize 5 and couple set, at most 3
            // matches are added. The check runs only after a keyword, so fewer keywords can leave
            // the list shorter.
            if (result.size() >= viewModel.pageSize) {
                return result;
            }
        }

        return result;
    }

    public TrendingMergeFunction(SearchViewModel searchViewModel) {
        viewModel = searchViewModel;
    }
}
