/*
 * Consumes the Pair of refresh flag and list from ZipWallpapersFunction. It replaces or extends
 * the adapter data, publishes the batch and marks the load ended.
 */
package app.main.viewmodel.rx;

import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Pair;

public final class WallpapersLoadedConsumer<T> implements Consumer {

    public final MainFragmentViewModel viewModel;

    @Override
    public final void accept(Object result) {
        Pair it = (Pair) result;
        // true means a refresh, so the list replaces the adapter data; false appends it as another
        // page.
        if (((Boolean) it.getFirst()).booleanValue()) {
            viewModel.getWallpaperAdapter().setData((List) it.getSecond());
        } else {
            viewModel.getWallpaperAdapter().appendData((List) it.getSecond());
        }

        // The subject gets only this batch, not the whole adapter contents.
        viewModel.wallpaperSubject.onNext((List) it.getSecond());
        viewModel.loadEnded = true;
    }

    public WallpapersLoadedConsumer(MainFragmentViewModel model) {
        super();
        viewModel = model;
    }
}
