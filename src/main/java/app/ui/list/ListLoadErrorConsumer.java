/*
 * Handles a failed wallpaper page load. When nothing has been shown yet, the pager is filled with
 * videos read from assets. The loading item is removed in every case, and the throwable itself is
 * not inspected.
 */
package app.ui.list;

import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

public final class ListLoadErrorConsumer<T> implements Consumer {

    public final ListWallpaperViewModel viewModel;

    public ListLoadErrorConsumer(ListWallpaperViewModel listWallpaperViewModel) {
        this.viewModel = listWallpaperViewModel;
    }

    @Override
    public void accept(Object obj) {
        ListWallpaperViewModel listWallpaperViewModel = this.viewModel;
        Throwable th = (Throwable) obj;
        // A failure on a later page leaves the items already shown untouched.
        if (listWallpaperViewModel.pager.isEmpty()) {
            listWallpaperViewModel.pager.appendData(ListWallpaperViewModel.readVideosFromAssets(listWallpaperViewModel));
        }
        listWallpaperViewModel.pager.removeLoadingItem();
    }
}
