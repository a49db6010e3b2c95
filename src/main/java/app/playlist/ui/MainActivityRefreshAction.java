package app.playlist.ui;

import com.dordario.girl.wallpapers.ui.main.MainActivity;

/**
 * Runs from the success dialog. The object from requireActivity() must be a MainActivity, or the cast fails.
 */
public final class MainActivityRefreshAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final TurnOnPlaylistAction action;

    @Override
    public kotlin.Unit invoke() {
        ((MainActivity) this.action.fragment.requireActivity()).showDelayedFragment();
        return kotlin.Unit.INSTANCE;
    }

    public MainActivityRefreshAction(TurnOnPlaylistAction turnOnPlaylistAction) {
        super(0);
        this.action = turnOnPlaylistAction;
    }
}
