/*
 * Receives each filtered playlist list on the main thread and puts it into the view model's
 * adapter.
 */
package app.playlist.ui;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel;

import java.util.List;

public final class PlaylistResultConsumer<T> implements io.reactivex.functions.Consumer {
    public final PlaylistViewModel viewModel;

    @Override
    public void accept(Object res) {
        List<WallpaperModel> list = (List<WallpaperModel>) res;
        viewModel.adapter.setData(list);
        // An empty list, including one emptied by LocalWallpaperFilter, also triggers the view
        // model's clear after the adapter is updated.
        if (list.isEmpty()) {
            viewModel.clear();
        }
    }

    public PlaylistResultConsumer(PlaylistViewModel playlistViewModel) {
        this.viewModel = playlistViewModel;
    }
}
