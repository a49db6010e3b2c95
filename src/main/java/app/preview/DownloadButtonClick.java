/*
 * Click handler for the download button that acts on the wallpaper at the fragment's current pager
 * position, and does nothing when that lookup returns null. It splits first on local storage and
 * then on video or download state, which gives four outcomes.
 */
package app.preview;

import android.view.View;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.SetWallpaperDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DownloadButtonClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final DetailFragment fragment;

    public DownloadButtonClick(DetailFragment detailFragment) {
        super(1);
        this.fragment = detailFragment;
    }

    @Override
    public Unit invoke(View it) {
        WallpaperModel wallpaper = ((DetailViewModel) fragment.viewModel()).adapter.getWallpaperOrNull(fragment.position);
        if (wallpaper != null) {
            if (wallpaper.isFromLocalStorage()) {
                if (wallpaper.isVideo()) {
                    // Local videos skip the dialog and are applied with code 100, the same path
                    // SetWallpaperClick takes for local videos.
                    DetailFragment.applyLocalWallpaper(fragment, 100, wallpaper);
                } else {
                    // Local still images open the target dialog, and its answer goes to
                    // ApplyDeviceLambda together with this wallpaper.
                    SetWallpaperDialog.Companion.show(SetWallpaperDialog.Companion, fragment.getParentFragmentManager(), null, false, false, null, new ApplyDeviceLambda(this, wallpaper), 30);
                }
            }
            // Downloaded ones ask to confirm deletion, and the others request action 101.
            else if (wallpaper.getHasDownloaded()) {
                ConfirmDialog.Companion.show(ConfirmDialog.Companion, fragment.getParentFragmentManager(), fragment.getString(R.string.confirm_delete_wall), null, false, null, null, false, false, null, null, new RemoveDownloadLambda(fragment), 1020);
            } else {
                // DownloadedFileMapper answers code 101 by marking the model downloaded and
                // copying the file into the downloads store.
                DetailFragment.requestAction(fragment, 101, wallpaper);
            }
        }
        return Unit.INSTANCE;
    }
}
