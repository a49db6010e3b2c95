package app.preview;

import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

public final class PostErrorConsumer<T> implements s.a.x.c_2 {
    public final DetailViewModel viewModel;
    public final int position;

    public PostErrorConsumer(DetailViewModel detailViewModel, int i) {
        this.viewModel = detailViewModel;
        this.position = i;
    }

    /**
     * On failure, posts the position with a null wallpaper, so observers can tell which page
     * failed.
     */
    @Override
    public void e(Object obj) {
        Throwable error = (Throwable) obj;
        this.viewModel.wallpaperLiveData.m(new i.k<>(Integer.valueOf(this.position), null));
    }
}
