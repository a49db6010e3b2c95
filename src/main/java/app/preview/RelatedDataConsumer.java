/*
 * Handles one page of related wallpapers. It removes the entry that matches the view model's
 * hashTagModel, appends the rest to videoController and updates the view model's paging state.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import java.util.List;

final public class RelatedDataConsumer<T> implements io.reactivex.functions.Consumer {
    public final DetailViewModel viewModel;

    public RelatedDataConsumer(DetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        ResponseModel data = (ResponseModel) obj;
        List<WallpaperModel> list = data.getData();
        // Drop the item that has the same id as the current model
        int index = 0;
        // Only the first match is removed. Breaking right after remove avoids the
        // ConcurrentModificationException that continuing the for-each would raise. hashTagModel
        // is checked once per element, so an empty list never reaches the check.
        for (WallpaperModel wallpaper : list) {
            String id = wallpaper.getId();
            WallpaperModel hashTagModel = this.viewModel.hashTagModel;
            if (hashTagModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("hashTagModel");
                throw null;
            }
            if (kotlin.jvm.internal.Intrinsics.areEqual(id, hashTagModel.getId())) {
                list.remove(index);
                break;
            }
            index++;
        }
        this.viewModel.videoController.addItems(list);
        // pageIndex only advances when something is left, so a page that held only the current
        // wallpaper leaves it unchanged and posts false.
        if (!list.isEmpty()) {
            this.viewModel.pageIndex++;
        }
        this.viewModel.isLoading = false;
        this.viewModel.downloadingLiveData.postValue(!list.isEmpty());
    }
}
