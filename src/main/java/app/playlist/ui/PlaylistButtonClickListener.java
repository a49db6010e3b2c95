/*
 * Click listener for the playlist's main button; it forwards each click to
 * PlaylistFragment.togglePlaylist with the fragment it was built with.
 */
package app.playlist.ui;

import android.view.View;

public final class PlaylistButtonClickListener implements View.OnClickListener {
    public final PlaylistFragment fragment;

    public PlaylistButtonClickListener(PlaylistFragment playlistFragment) {
        this.fragment = playlistFragment;
    }

    @Override
    public final void onClick(View view) {
        PlaylistFragment.togglePlaylist(this.fragment);
    }
}
