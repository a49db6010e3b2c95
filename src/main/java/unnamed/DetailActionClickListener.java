package unnamed;

import android.view.View;

import app.preview.DetailFragment;
import app.preview.ErrorIgnoringConsumer;
import app.preview.ModelSaveFunction;
import app.preview.NoOpAction;
import app.preview.PlaylistSyncFunction;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import i.z.c.i_2;

import s.a.p_2;

/**
 * Click handler whose action is chosen by variant: 0 runs checkConnection on the DetailFragment
 * target, 1 toggles the playlist flag of the shown wallpaper. Any other variant throws a
 * NullPointerException.
 */
public final class DetailActionClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public DetailActionClickListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        Boolean playlistState = null;
        // Stays null unless a wallpaper was found and toggled. A null value skips the toast and
        // updateUi.
        if (variant != 0) {
            if (variant == 1) {
                DetailViewModel detailViewModel = (DetailViewModel) ((DetailFragment) this.target).getViewModel();
                int index = ((DetailFragment) this.target).wallpaperIndex;
                WallpaperModel wallpaper = detailViewModel.videoController.getItemAt(index);
                if (wallpaper != null) {
                    // The flag is flipped before the save is built, so the saved model already
                    // carries the new state.
                    wallpaper.setPlaylist(!wallpaper.isPlaylist());
                    p_2 updateSource = p_2.i(wallpaper);
                    s.a.b updatePlaylist = updateSource.g(new ModelSaveFunction<>(detailViewModel, wallpaper));
                    i_2.b(updatePlaylist, "Single.just(item).flatMa\u2026)\n            }\n        }");
                    p_2 downloadSource = p_2.i(wallpaper);
                    s.a.b downloadImage = downloadSource.g(new PlaylistSyncFunction<>(detailViewModel));
                    i_2.b(downloadImage, "Single.just(item).flatMa\u2026able.complete()\n        }");
                    // Local wallpapers get only the playlist update. Remote ones also get the
                    // download step chained onto it.
                    if (!wallpaper.isFromLocalStorage()) {
                        s.a.y.b.b.a(downloadImage, "other is null");
                        updatePlaylist = new s.a.y.e.a.a(updatePlaylist, downloadImage);
                        i_2.b(updatePlaylist, "updatePlaylist.concatWith(downloadImage)");
                    }
                    s.a.b scheduled = updatePlaylist.h(s.a.a0.a.c_4).e(s.a.u.a.a.a());
                    // The subscription is held in the view model's disposables rather than
                    // dropped.
                    detailViewModel.disposables.b(scheduled.f(NoOpAction.INSTANCE, ErrorIgnoringConsumer.INSTANCE));
                    // Read after the toggle, so the toast reports the new state.
                    playlistState = Boolean.valueOf(wallpaper.isPlaylist());
                }
                if (playlistState != null) {
                    boolean booleanValue = playlistState.booleanValue();
                    ((DetailFragment) this.target).showToastRes(booleanValue ? R.string.added_playlist_success : R.string.remove_wallpaper_successful);
                    ((DetailFragment) this.target).updateUi();
                    return;
                }
                return;
            }
            throw null;
        }
        ((DetailFragment) this.target).checkConnection();
    }
}
