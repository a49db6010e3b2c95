package app.playlist.ui;

import com.dordario.girl.wallpapers.ui.main.MainActivity;

/**
 * Runs from the success dialog. The object from q0 must be a MainActivity, or the cast fails.
 */
public final class MainActivityRefreshAction extends i.z.c.j implements i.z.b.a<i.s_2> {
    public final TurnOnPlaylistAction action;

    @Override
    public Object b() {
        ((MainActivity) this.action.fragment.q0()).showDelayedFragment();
        return i.s_2.a;
    }

    public MainActivityRefreshAction(TurnOnPlaylistAction turnOnPlaylistAction) {
        super(0);
        this.action = turnOnPlaylistAction;
    }
}
