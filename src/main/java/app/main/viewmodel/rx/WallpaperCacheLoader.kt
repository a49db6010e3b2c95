/*
 * Acts as an RxJava mapping step that downloads one wallpaper's image through Glide, stores the
 * cached file path on the model, marks it loaded and emits the wallpaper's id.
 */
package app.main.viewmodel.rx

import com.bumptech.glide.request.RequestOptions
import com.dordario.girl.wallpapers.data.model.WallpaperModel
import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel
import io.reactivex.functions.Function

class WallpaperCacheLoader<T : Any, R : Any>(private val fragmentModel: MainFragmentViewModel, private val options: RequestOptions) : Function<T, R> {

    override fun apply(item: T): R {
        val wallpaper = item as WallpaperModel
        // submit().get() blocks this thread until the file is downloaded, and a failed load throws
        // out of apply.
        val future = fragmentModel.wallpaperAdapter.requestManager.downloadOnly()
                .load(wallpaper.toUrl())
                .apply(options)
                .submit().get()
        wallpaper.pathCache = future.path
        wallpaper.isLoaded = true
        return wallpaper.id as R
    }
}
