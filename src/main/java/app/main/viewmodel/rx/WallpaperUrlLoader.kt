/*
 * Fetches the image URLs for one wallpaper. It copies the first returned item's imgUrl, previewUrl
 * and cropI onto that same wallpaper object, which is then emitted.
 */
package app.main.viewmodel.rx

import com.dordario.girl.wallpapers.data.model.WallpaperModel
import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel
import io.reactivex.functions.Function

class WallpaperUrlLoader(val viewModel: MainFragmentViewModel) : Function<WallpaperModel, Any> {

    override fun apply(item: WallpaperModel) = item.toUrl(false, true, true).run {
        viewModel.pendingDownloads.size
        viewModel.apiClient.getImageUrls(this).map { imageUrlResponse ->
            item.apply {
                // first() throws NoSuchElementException if the response has no items.
                imgUrl = imageUrlResponse.items.first().imgUrl
                previewUrl = imageUrlResponse.items.first().previewUrl
                cropI = imageUrlResponse.items.first().cropI
            }
        }
    }
}
