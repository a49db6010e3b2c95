package app.preview;

import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

public final class DetailUrlMapper<T, R> implements s.a.x.d {
    public final DetailViewModel viewModel;

    public DetailUrlMapper(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    /**
     * Turns a URL into the repository's download of that file; a null URL ends in a throw.
     */
    @Override
    public Object e(Object object) {
        String str = (String) object;
        if (str != null) {
            return this.viewModel.repository.downloadFile(str);
        }
        i.z.c.i_2.g("it");
        throw null;
    }
}
