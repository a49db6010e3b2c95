package app.playlist.ui;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import app.ui.dialog.ConfirmDialog;

/**
 * Item remove handler. Asks for confirmation first; the wallpaper is removed only from the
 * dialog's callback.
 */
public final class RemoveItemAction extends i.z.c.j implements i.z.b.l_2<WallpaperModel, i.s_2> {
    public final PlaylistFragment fragment;

    @Override
    public Object e(Object obj) {
        WallpaperModel wallpaperModel = (WallpaperModel) obj;
        ConfirmDialog.ConfirmDialogCompanion factory = ConfirmDialog.factory;
        o.o.d.r_2 fragmentManager = fragment.w();
        ConfirmDialog.ConfirmDialogCompanion.show(factory, fragmentManager, fragment.A(R.string.msg_confirm_remove_item_playlist), null, false, null, null, false, false, null, null, new RemoveWallpaperAction(this, wallpaperModel), 1020);
        return i.s_2.a;
    }

    public RemoveItemAction(PlaylistFragment playlistFragment) {
        super(1);
        this.fragment = playlistFragment;
    }
}
