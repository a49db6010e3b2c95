/*
 * Error handler for wallpaper removal. It ignores the error value and publishes the removal-failed
 * message through the detail view model.
 */
package app.preview;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

public final class RemoveFailureConsumer<T> implements io.reactivex.functions.Consumer {
    public final DetailViewModel viewModel;

    public RemoveFailureConsumer(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public void accept(Object obj) {
        this.viewModel.publish(R.string.remove_wallpaper_fail);
    }
}
