/*
 * Applies one loaded wallpaper page to the list view model. It advances the page counter, replaces
 * or appends the pager data, publishes the page on wallpapersSubject and marks the model as
 * loaded.
 */
package app.ui.list;

import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

public final class ListLoadSuccessConsumer<T> implements Consumer {

    public final boolean refresh;
    public final ListWallpaperViewModel viewModel;

    public ListLoadSuccessConsumer(ListWallpaperViewModel listWallpaperViewModel, boolean refresh) {
        this.viewModel = listWallpaperViewModel;
        this.refresh = refresh;
    }

    @Override
    public void accept(Object obj) {
        boolean isEmpty;
        ResponseModel responseModel = (ResponseModel) obj;
        ListWallpaperViewModel listWallpaperViewModel = this.viewModel;
        if (responseModel.getData().isEmpty()) {
            isEmpty = true;
        } else {
            // The counter moves only on a non-empty result: for example, page 3 with 20 items
            // becomes 4, while page 3 with no items stays 3.
            listWallpaperViewModel.page++;
            isEmpty = false;
        }
        // An empty first result is filled with the fallback items
        if (listWallpaperViewModel.pager.isEmpty() && isEmpty) {
            // The asset videos are added into the response's own list, so both the pager and the
            // subject receive them.
            responseModel.getData().addAll(ListWallpaperViewModel.readVideosFromAssets(listWallpaperViewModel));
        }
        if (this.refresh) {
            listWallpaperViewModel.pager.setData(responseModel.getData());
        } else {
            listWallpaperViewModel.pager.appendData(responseModel.getData());
        }
        listWallpaperViewModel.wallpapersSubject.onNext(responseModel.getData());
        this.viewModel.hasLoaded = true;
    }
}
