/*
 * Adapter item-click callback that opens the detail screen for the tapped playlist wallpaper. It
 * maps the adapter position to a data position. When that position is non-negative and the
 * adapter's list is not empty, it builds a DetailFragment over the whole list at that index with
 * the clicked view, and adds it under a fixed tag.
 */
package app.playlist.ui;

import android.view.View;

import app.preview.DetailFragment;
import app.ui.list.ListSource;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel;

import java.util.List;

public final class PlaylistItemClickAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function3<View, Integer, WallpaperModel, kotlin.Unit> {
    public final PlaylistFragment fragment;

    @Override
    public kotlin.Unit invoke(View clickedView, Integer adapterPosition, WallpaperModel item) {
        View view = (View) clickedView;
        int position = (Integer) adapterPosition;
        // A negative data position skips navigation, and so does an empty item list.
        int dataPosition = fragment.getViewModel().adapter.toDataPosition(position);
        List<WallpaperModel> list = fragment.getViewModel().adapter.items;
        if (dataPosition >= 0 && !list.isEmpty()) {
            DetailFragment detailFragment = DetailFragment.Companion.newInstance(ListSource.PLAYLIST, list, dataPosition, view);
            Extensions.addFragment(fragment, detailFragment, null, "DetailFragment_PlaylistFragment", false, 0, true, 18);
        }
        return kotlin.Unit.INSTANCE;
    }

    public PlaylistItemClickAction(PlaylistFragment playlistFragment) {
        super(3);
        this.fragment = playlistFragment;
    }
}
