/*
 * Completion action of a wallpaper removal: on the main thread, it asks the view model to publish
 * the remove-success string resource.
 */
package app.playlist.ui;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel;

public final class RemoveWallpaperRunnable implements io.reactivex.functions.Action {
    public final PlaylistViewModel viewModel;

    public RemoveWallpaperRunnable(PlaylistViewModel playlistViewModel) {
        this.viewModel = playlistViewModel;
    }

    @Override
    public final void run() {
        this.viewModel.publish(R.string.remove_wallpaper_successful);
    }
}
