package app.playlist.ui;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel;

public final class RemoveWallpaperAction extends i.z.c.j implements i.z.b.a<i.s_2> {
    public final RemoveItemAction removeAction;
    public final WallpaperModel wallpaperModel;

    public RemoveWallpaperAction(RemoveItemAction removeItemAction, WallpaperModel wallpaperModel) {
        super(0);
        this.removeAction = removeItemAction;
        this.wallpaperModel = wallpaperModel;
    }

    @Override
    public Object b() {
        PlaylistViewModel playlistViewModel = (PlaylistViewModel) this.removeAction.fragment.getViewModel();
        WallpaperModel wallpaperModel = this.wallpaperModel;
        // Removal runs through PlaylistRemoveFunction, then RemoveWallpaperRunnable shows the
        // message. Errors are ignored. The chain is held in the view model's disposables.
        playlistViewModel.disposables.b(s.a.p_2.i(wallpaperModel).g(new PlaylistRemoveFunction<>(playlistViewModel, wallpaperModel)).e(s.a.u.a.a.a()).h(s.a.a0.a.c_4).f(new RemoveWallpaperRunnable(playlistViewModel), ErrorIgnoringConsumer.INSTANCE));
        return i.s_2.a;
    }
}
