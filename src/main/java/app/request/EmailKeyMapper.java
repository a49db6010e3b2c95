package app.request;

import kotlin.jvm.internal.Intrinsics;
import com.dordario.girl.wallpapers.ui.request.RequestViewModel;

public final class EmailKeyMapper<T, R> implements io.reactivex.functions.Function {

    public final RequestViewModel viewModel;

    /**
     * Maps each email to the repository's send call. A null email always ends in an exception and
     * sends nothing.
     */
    @Override
    public Object apply(Object value) {
        String email = (String) value;
        if (email != null) {
            return this.viewModel.api.fetchRawString(email);
        }
        Intrinsics.throwNpe("it");
        throw null;
    }

    public EmailKeyMapper(final RequestViewModel requestViewModel) {
        this.viewModel = requestViewModel;
    }

}
