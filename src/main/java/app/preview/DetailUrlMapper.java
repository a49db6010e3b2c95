/*
 * Maps a URL string to the API client's fetchRawResponse call for it and returns whatever that
 * call yields. A null string throws instead of mapping.
 */
package app.preview;

import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

public final class DetailUrlMapper<T, R> implements io.reactivex.functions.Function {
    public final DetailViewModel viewModel;

    public DetailUrlMapper(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public Object apply(Object object) {
        String str = (String) object;
        if (str != null) {
            return this.viewModel.apiClient.fetchRawResponse(str);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
