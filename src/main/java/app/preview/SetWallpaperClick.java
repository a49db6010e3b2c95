/*
 * Click handler for the set-wallpaper button that resolves the wallpaper at the fragment's current
 * position. Videos are applied directly or sent as action 100, and still images open the target
 * dialog that SetTargetSelected answers. Wallpapers that may not be applied get a warning toast
 * instead.
 */
package app.preview;

import android.view.View;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.ui.dialog.SetWallpaperDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetWallpaperClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final DetailFragment fragment;

    public SetWallpaperClick(DetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View it) {
        WallpaperModel wallpaper = ((DetailViewModel) fragment.viewModel()).adapter.getWallpaperOrNull(fragment.position);
        if (wallpaper != null) {
            // Only downloaded or local wallpapers can be applied.
            if (wallpaper.getHasDownloaded() || wallpaper.isFromLocalStorage()) {
                if (wallpaper.isVideo()) {
                    // Local videos are applied straight from the fragment, while downloaded remote
                    // videos go through handleAction with the position rather than the model.
                    if (wallpaper.isFromLocalStorage()) {
                        DetailFragment.applyLocalWallpaper(fragment, 100, wallpaper);
                    } else {
                        ((DetailViewModel) fragment.viewModel()).handleAction(100, fragment.position);
                    }
                } else {
                    SetWallpaperDialog.Companion.show(SetWallpaperDialog.Companion, fragment.getParentFragmentManager(), null, false, false, null, new SetTargetSelected(this), 30);
                }
            } else {
                // Reached only for remote wallpapers that are not yet downloaded.
                fragment.showToast(R.string.mgs_warning_rewarded);
            }
        }
        return Unit.INSTANCE;
    }
}
