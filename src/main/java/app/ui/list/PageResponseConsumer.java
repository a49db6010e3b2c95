/*
 * Applies a page response. It advances page, then replaces the adapter's data on a reset or
 * appends to it otherwise. It then publishes the page's list to wallpapersSubject and marks the
 * view model loaded.
 */
package app.ui.list;

import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.data.model.CategoryModel;
import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import io.reactivex.functions.Consumer;

public final class PageResponseConsumer<T> implements Consumer<ResponseModel> {
    public final boolean resetPage;
    public final ListWallpaperViewModel viewModel;

    public PageResponseConsumer(ListWallpaperViewModel listWallpaperViewModel, boolean resetPage) {
        this.viewModel = listWallpaperViewModel;
        this.resetPage = resetPage;
    }

    @Override
    public void accept(ResponseModel responseModel) {
        ListWallpaperViewModel listWallpaperViewModel = this.viewModel;
        // Incremented before the data is used, so the next page request reads the following page
        // even when this response is empty.
        listWallpaperViewModel.page++;
        if (this.resetPage) {
            CategoryModel categoryModel = listWallpaperViewModel.category;
            if (categoryModel != null) {
                // Inserts into the response's own list, so on a reset the category item also
                // reaches wallpapersSubject.
                responseModel.getData().add(0, categoryModel.toWallpaperModel());
            }
            this.viewModel.pager.setData(responseModel.getData());
        } else {
            listWallpaperViewModel.pager.appendData(responseModel.getData());
        }
        this.viewModel.wallpapersSubject.onNext(responseModel.getData());
        this.viewModel.hasLoaded = true;
    }
}
