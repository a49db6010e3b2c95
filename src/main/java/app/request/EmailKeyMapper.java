package app.request;

import com.dordario.girl.wallpapers.ui.request.RequestViewModel;

public final class EmailKeyMapper<T, R> implements s.a.x.d {

    public final RequestViewModel viewModel;

    /**
     * Maps each email to the repository's send call. A null email always ends in an exception and
     * sends nothing.
     */
    @Override
    public Object e(Object value) {
        String email = (String) value;
        if (email != null) {
            return this.viewModel.repository.sendRequest(email);
        }
        i.z.c.i_2.g("it");
        throw null;
    }

    public EmailKeyMapper(final RequestViewModel requestViewModel) {
        this.viewModel = requestViewModel;
    }

}
