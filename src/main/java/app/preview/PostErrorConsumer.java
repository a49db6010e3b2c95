/*
 * On error, posts the position paired with a null model to wallpaperLiveData. Observers can tell a
 * failed load from a result by that null second value.
 */
package app.preview;

import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

public final class PostErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final DetailViewModel viewModel;
    public final int position;

    public PostErrorConsumer(DetailViewModel detailViewModel, int position) {
        this.viewModel = detailViewModel;
        this.position = position;
    }

    @Override
    public void accept(Object obj) {
        this.viewModel.wallpaperLiveData.postValue(new kotlin.Pair<>(Integer.valueOf(this.position), null));
    }
}
