package app.playlist.ui;

import com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel;

/**
 * Confirm callback for turning the playlist off. It clears through the view model.
 */
public final class PlaylistClearAction extends i.z.c.j implements i.z.b.a<i.s_2> {
    public final PlaylistFragment fragment;

    @Override
    public Object b() {
        ((PlaylistViewModel) this.fragment.getViewModel()).clear();
        return i.s_2.a;
    }

    public PlaylistClearAction(PlaylistFragment playlistFragment) {
        super(0);
        this.fragment = playlistFragment;
    }
}
