/*
 * Delete-click callback of the playlist adapter. It shows a confirm dialog, and on confirm
 * RemoveWallpaperAction removes the wallpaper that was passed in.
 */
package app.playlist.ui;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import app.ui.dialog.ConfirmDialog;

public final class RemoveItemAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<WallpaperModel, kotlin.Unit> {
    public final PlaylistFragment fragment;

    @Override
    public kotlin.Unit invoke(WallpaperModel wallpaperModel) {
        ConfirmDialog.ConfirmDialogCompanion factory = ConfirmDialog.Companion;
        androidx.fragment.app.FragmentManager fragmentManager = fragment.getParentFragmentManager();
        // The wallpaper is captured in RemoveWallpaperAction now, so confirming removes the item
        // that was clicked even if the list changes while the dialog is open.
        ConfirmDialog.ConfirmDialogCompanion.show(factory, fragmentManager, fragment.getString(R.string.msg_confirm_remove_item_playlist), null, false, null, null, false, false, null, null, new RemoveWallpaperAction(this, wallpaperModel), 1020);
        return kotlin.Unit.INSTANCE;
    }

    public RemoveItemAction(PlaylistFragment playlistFragment) {
        super(1);
        this.fragment = playlistFragment;
    }
}
