/*
 * Error consumer for a wallpaper load. It shows the adapter error, falls back to local wallpapers
 * when nothing is displayed, and marks the load ended.
 */
package app.main.viewmodel.rx;

import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Consumer;

public final class WallpapersErrorConsumer<T> implements Consumer {

    public final MainFragmentViewModel viewModel;

    @Override
    public final void accept(Object error) {
        viewModel.getWallpaperAdapter().showError();
        // Local wallpapers are loaded only when the adapter has nothing, so an error during paging
        // keeps the existing items.
        if (viewModel.getWallpaperAdapter().isEmpty()) {
            viewModel.loadLocalWallpapers();
        }

        // loadEnded is set on every error, whether or not the local fallback ran.
        viewModel.loadEnded = true;
    }

    public WallpapersErrorConsumer(MainFragmentViewModel model) {
        super();
        viewModel = model;
    }
}
