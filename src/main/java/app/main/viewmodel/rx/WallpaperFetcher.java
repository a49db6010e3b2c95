package app.main.viewmodel.rx;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import app.config.AdConfig;
import app.config.ApiConstants.ApiEndpoints;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Arrays;

import kotlin.Pair;

/**
 * Builds the image request from a (hash tags, page) pair and maps its result through
 * ServerInfoFallback.
 */
public final class WallpaperFetcher<T, R> implements Function {

    public final MainFragmentViewModel viewModel;

    @Override
    public Object apply(Object o) {
        Pair data = (Pair) o;
        ApiEndpoints endpoints = ApiEndpoints.INSTANCE;
        String page = (String) data.getSecond();
        String gender = viewModel.localStorage.getGender();
        String hashTags = (String) data.getFirst();
        // Fills imagesPathFormat in this order: tags through Extensions.urlEncode, client type, page, version
        // name, gender, language.
        String path = String.format(endpoints.imagesPathFormat,
                Arrays.copyOf(new Object[]{Extensions.urlEncode(hashTags), endpoints.clientType, page, endpoints.getVersionName(),
                        gender, AdConfig.Companion.getLanguage(App.getContext())}, 6));
        String url = endpoints.baseUrl + path;
        Single single;
        MainFragmentViewModel model = viewModel;
        // Once fallbackListUsed is set, the fallback list URL is skipped and a primary failure reaches
        // the subscriber.
        if (model.fallbackListUsed) {
            single = model.apiClient.fetchServerInfo(url);
        } else {
            // The fallback asks for the same page as the primary request, along with the country.
            String listUrl = ApiEndpoints.INSTANCE.listUrl + "?country=" + AdConfig.country + "&page=" + (String) data.getSecond();
            Single primary = viewModel.apiClient.fetchServerInfo(url);
            Single fallback = viewModel.apiClient.fetchServerInfo(listUrl);
            // On failure, fall back to the plain list and remember when it had wallpapers
            single = primary.onErrorResumeNext(fallback.doAfterSuccess(new ListLoadedConsumer<>(this)));
        }

        return single.map(new ServerInfoFallback(this));
    }

    public WallpaperFetcher(MainFragmentViewModel model) {
        super();
        viewModel = model;
    }
}
