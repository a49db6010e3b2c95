/*
 * Brings the playlist file in line with the incoming wallpaper's isPlaylist flag, and acts only
 * when the database holds a row with its id. When the flag is set, it downloads the file through
 * Glide, blocking the calling thread, copies it into the playlist and returns an update of the
 * stored row. When the flag is clear, it deletes the playlist file.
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

class PlaylistSyncFunction(private val viewModel: DetailViewModel) : Function<WallpaperModel, Completable> {
    override fun apply(wallpaper: WallpaperModel): Completable {
        return viewModel.getWallpaperById(wallpaper.id)?.let { item: WallpaperModel ->
            val url: String = item.toUrl(false, false)
            if (wallpaper.isPlaylist) {
                val file: File? = Glide.with(App.instance).downloadOnly().load(url).submit().get()
                // A null or missing file completes with no copy and no database write.
                if (file == null || !file.exists()) return@let Completable.complete()
                VideoFileStore.instance.copyToPlaylist(file, url)
                return@let viewModel.database.wallpaperDao().updateCompletable(item)
            } else {
                VideoFileStore.instance.getPlaylistFile(url).delete()
                return@let Completable.complete()
            }
        } ?: Completable.complete()
    }
}
