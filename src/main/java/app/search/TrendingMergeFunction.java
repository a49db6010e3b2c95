package app.search;

import app.config.AdConfig;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.data.model.HashTags;
import com.dordario.girl.wallpapers.ui.search.SearchViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TrendingMergeFunction<T1, T2, R> implements s.a.x.b {
    public final SearchViewModel viewModel;

    /**
     * The order is a fixed "topdown" entry, then the optional couple entry, then one tag per
     * keyword in keyword order. Both null inputs throw.
     */
    @Override
    public Object e(Object first, Object second) {
        ResponseModel t1 = (ResponseModel) first;
        ResponseModel t2 = (ResponseModel) second;
        if (t1 == null) {
            i.z.c.i_2.g("t1");
            throw null;
        }
        if (t2 == null) {
            i.z.c.i_2.g("t2");
            throw null;
        }
        List hashTagsTopDown = t1.getData();
        List tags = t2.getData();
        // Every t1 tag is copied here before matching removes any, so hashTagList keeps tags later
        // moved into the result.
        viewModel.hashTagList.addAll(hashTagsTopDown);
        HashTags firstTag = (HashTags) i.v.g.l(tags);
        String keywordList;
        List keywords;
        // Keywords come from the first t2 tag's keyword string with "," as the separator. With no
        // such tag or string, the fallback list applies.
        if (firstTag != null && (keywordList = firstTag.getKeyword()) != null) {
            keywords = i.e0.h.x(keywordList, new String[]{","}, false, 0, 6);
        } else {
            keywords = i.v.m.f;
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
                i.z.c.i_2.g("$this$removeFirst");
                throw null;
            }
            // Removing the match from t1's list means no tag can be picked for two keywords.
            Iterator iterator = hashTagsTopDown.iterator();
            Object match;
            while (true) {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
                if ((Boolean) matcher.e(match)) {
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
