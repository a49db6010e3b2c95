/*
 * Pairs the image hashtag string with the current wallpaper page id, given as text, which is the
 * shape WallpaperFetcher reads.
 */
package app.main.viewmodel.rx;

import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Function;

import kotlin.Pair;

public final class QueryWithPageMapper<T, R> implements Function {
    public final MainFragmentViewModel viewModel;

    @Override
    public Object apply(Object o) {
        String it = (String) o;
        // The page id is only read here; nothing in this mapper advances it.
        return new Pair<>(it, String.valueOf(viewModel.localStorage.getDefaultWallPageId()));
    }

    public QueryWithPageMapper(MainFragmentViewModel model) {
        super();
        viewModel = model;
    }
}
