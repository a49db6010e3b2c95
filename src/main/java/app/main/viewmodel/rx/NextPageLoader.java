/*
 * flatMap step that requests the next video page for the given hashtags. Failures go through
 * EmptyPageFallback, and every reply is then merged with the held videos by
 * MergeWallpapersFunction.
 */
package app.main.viewmodel.rx;

import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import app.config.ApiConstants.ApiEndpoints;

import io.reactivex.functions.Function;

import kotlin.Pair;

public final class NextPageLoader<T, R> implements Function {

    public final MainFragmentViewModel viewModel;

    @Override
    public final Object apply(Object o) {
        Pair res = (Pair) o;
        // The stored page id is advanced before the request, so a failed request still moves on;
        // stored 3 requests page 3 and leaves 4.
        int currentPage = viewModel.localStorage.getDefaultVideoPageId();
        viewModel.localStorage.setDefaultVideoPageId(currentPage + 1);
        String url = ApiEndpoints.buildUrl(ApiEndpoints.INSTANCE, String.valueOf(currentPage), viewModel.localStorage.getGender(), null, (String) res.getFirst(), 4);
        // onErrorReturn comes before map, so fallback replies are merged exactly like real ones.
        return viewModel.apiClient.fetchWallpaper(url).onErrorReturn(new EmptyPageFallback<>(this)).map(new MergeWallpapersFunction<>(this, res));
    }

    public NextPageLoader(MainFragmentViewModel model) {
        super();
        viewModel = model;
    }

}
