/*
 * Downloads a wallpaper through Glide, blocking the calling thread, records the cache path and the
 * action flag on the model, and returns an insert or update of it.
 */
package app.preview

import app.storage.VideoFileStore
import com.bumptech.glide.Glide
import com.dordario.girl.wallpapers.App
import com.dordario.girl.wallpapers.data.model.WallpaperModel
import com.dordario.girl.wallpapers.ui.details.DetailViewModel
import io.reactivex.Completable
import io.reactivex.functions.Function
import java.io.File
import kotlin.math.absoluteValue

class WallpaperDownloadFunction(private val viewModel: DetailViewModel, private val actionType: Int) : Function<WallpaperModel, Completable> {
    override fun apply(wallpaper: WallpaperModel): Completable {
        val url: String = wallpaper.toUrl(false, false)
        val file: File = Glide.with(App.instance).downloadOnly().load(url).submit().get()
        wallpaper.pathCacheFull = file.path
        // 101 marks a download, 103 a share
        when (actionType.absoluteValue) {
            101 -> {
                wallpaper.hasDownloaded = true
                VideoFileStore.instance.saveToDownloads(file, url)
            }
            103 -> {
                wallpaper.hasShared = true
            }
        }
        // This is an upsert by id: an existing row is replaced by the modified model, otherwise
        // the model is inserted.
        return viewModel.database.wallpaperDao().getById(wallpaper.id)?.run {
            viewModel.database.wallpaperDao().updateCompletable(wallpaper)
        } ?: viewModel.database.wallpaperDao().insertCompletable(wallpaper)
    }
}
