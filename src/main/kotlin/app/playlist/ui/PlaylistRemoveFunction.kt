/*
 * Takes a wallpaper out of the playlist by the constructor's wallpaper id, ignoring apply's
 * argument. If the row is stored, apply clears its flag and deletes the playlist file at once, and
 * the returned Completable saves the row; if it is not, the Completable just completes.
 */
package app.playlist.ui

import app.storage.VideoFileStore
import com.dordario.girl.wallpapers.data.model.WallpaperModel
import com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel
import io.reactivex.Completable
import io.reactivex.functions.Function

class PlaylistRemoveFunction(
    private val playlistViewModel: PlaylistViewModel,
    private val wallpaper: WallpaperModel
) : Function<WallpaperModel, Completable> {
    override fun apply(o: WallpaperModel): Completable {
        return playlistViewModel.database.wallpaperDao().getById(wallpaper.id)?.let {
            it.isPlaylist = false
            val url = it.toUrl(false, false)
            VideoFileStore.instance.getPlaylistFile(url).delete()
            playlistViewModel.database.wallpaperDao().updateCompletable(it)
        } ?: Completable.complete()
    }
}
