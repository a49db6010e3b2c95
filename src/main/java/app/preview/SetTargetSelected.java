/*
 * Callback for the set-wallpaper target dialog that turns the chosen number into a WallpaperTarget
 * and applies the wallpaper at the fragment's current position through the view model.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import c.a.a.a.wallpaper.WallpaperSetter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetTargetSelected extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final SetWallpaperClick host;

    public SetTargetSelected(SetWallpaperClick host) {
        super(1);
        this.host = host;
    }

    @Override
    public Unit invoke(Integer it) {
        WallpaperSetter.WallpaperTarget wallpaperTarget;
        int target = it.intValue();
        DetailViewModel viewModel = (DetailViewModel) host.fragment.viewModel();
        // The position is read when the choice arrives, not when the dialog was opened.
        int pos = this.host.fragment.position;
        // 2 maps to LOCK and 3 to BOTH, and any other value, such as 1, falls back to HOME.
        if (target == 2) {
            wallpaperTarget = WallpaperSetter.WallpaperTarget.LOCK;
        } else if (target != 3) {
            wallpaperTarget = WallpaperSetter.WallpaperTarget.HOME;
        } else {
            wallpaperTarget = WallpaperSetter.WallpaperTarget.BOTH;
        }
        WallpaperModel wallpaper = viewModel.adapter.getWallpaperOrNull(pos);
        if (wallpaper != null) {
            viewModel.setWallpaper(wallpaper, wallpaperTarget);
        }
        return Unit.INSTANCE;
    }
}
