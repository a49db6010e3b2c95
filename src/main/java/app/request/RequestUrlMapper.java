/*
 * Maps each request url to the Observable or value returned by the view model's api fetchRawString
 * call. Nothing is fetched at this point beyond whatever that call starts.
 */
package app.request;

import kotlin.jvm.internal.Intrinsics;
import com.dordario.girl.wallpapers.ui.request.RequestViewModel;

public final class RequestUrlMapper<T, R> implements io.reactivex.functions.Function {

    /**
     * The api is read from this view model on every apply, not captured once.
     */
    public final RequestViewModel viewModel;

    /**
     * Maps each request url to the API's send call. A null url always ends in an exception and
     * sends nothing.
     */
    @Override
    public Object apply(Object value) {
        String requestUrl = (String) value;
        if (requestUrl != null) {
            return this.viewModel.api.fetchRawString(requestUrl);
        }
        Intrinsics.throwNpe("it");
        throw null;
    }

    public RequestUrlMapper(final RequestViewModel requestViewModel) {
        this.viewModel = requestViewModel;
    }

}
