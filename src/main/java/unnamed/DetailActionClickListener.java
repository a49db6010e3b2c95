/*
 * Runs one of two click actions on a DetailFragment, chosen by the variant fixed at construction.
 * The playlist toggle changes the in-memory wallpaper first. It then builds a save Completable
 * and, for wallpapers not from local storage, appends a sync step. The chain runs off the main
 * thread, and the fragment's toast and UI refresh follow at once without waiting for the save.
 */
package unnamed;

import android.view.View;

import app.preview.DetailFragment;
import app.preview.ErrorIgnoringConsumer;
import app.preview.ModelSaveFunction;
import app.preview.EmptyAction;
import app.preview.PlaylistSyncFunction;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Click handler whose action is chosen by variant: 0 runs onBackPressed on the DetailFragment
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
        // This stays null unless a wallpaper exists at the fragment's position, and null means no
        // toast and no UI refresh.
        Boolean playlistState = null;
        if (variant != 0) {
            if (variant == 1) {
                DetailViewModel detailViewModel = (DetailViewModel) ((DetailFragment) this.target).getViewModel();
                int index = ((DetailFragment) this.target).position;
                // The wallpaper is looked up by the fragment's current position, and a null result
                // turns the click into a no-op.
                WallpaperModel wallpaper = detailViewModel.videoController.getWallpaperOrNull(index);
                if (wallpaper != null) {
                    // The flag is flipped before either chain is built, so both chains and the
                    // later toast see the same object's new value. A wallpaper not in the playlist
                    // becomes true, and the toast reports it as added.
                    wallpaper.setPlaylist(!wallpaper.isPlaylist());
                    Single<WallpaperModel> updateSource = Single.just(wallpaper);
                    Completable updatePlaylist = updateSource.flatMapCompletable(new ModelSaveFunction<>(detailViewModel, wallpaper));
                    Intrinsics.checkExpressionValueIsNotNull(updatePlaylist, "Single.just(item).flatMa\u2026)\n            }\n        }");
                    Single<WallpaperModel> downloadSource = Single.just(wallpaper);
                    Completable downloadImage = downloadSource.flatMapCompletable(new PlaylistSyncFunction(detailViewModel));
                    Intrinsics.checkExpressionValueIsNotNull(downloadImage, "Single.just(item).flatMa\u2026able.complete()\n        }");
                    // concatWith starts the sync step only after the save completes, and only
                    // wallpapers not loaded from local storage get this step.
                    if (!wallpaper.isFromLocalStorage()) {
                        updatePlaylist = updatePlaylist.concatWith(downloadImage);
                        Intrinsics.checkExpressionValueIsNotNull(updatePlaylist, "updatePlaylist.concatWith(downloadImage)");
                    }
                    // The save and sync run on the io scheduler, and completion or error is
                    // delivered on the Android main thread.
                    Completable scheduled = updatePlaylist.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    // The subscription is kept in the view model's disposables, with EmptyAction
                    // and ErrorIgnoringConsumer as its completion and error handlers.
                    detailViewModel.disposables.add(scheduled.subscribe(EmptyAction.INSTANCE, ErrorIgnoringConsumer.INSTANCE));
                    // The state is captured right after the flip, not after the save finishes, so
                    // the toast reflects the intended change even while the save is still pending.
                    playlistState = Boolean.valueOf(wallpaper.isPlaylist());
                }
                if (playlistState != null) {
                    // A true state picks the added-to-playlist message and false the removed
                    // message, and then the fragment redraws.
                    boolean booleanValue = playlistState.booleanValue();
                    ((DetailFragment) this.target).showToastRes(booleanValue ? R.string.added_playlist_success : R.string.remove_wallpaper_successful);
                    ((DetailFragment) this.target).updateUi();
                    return;
                }
                return;
            }
            throw null;
        }
        ((DetailFragment) this.target).onBackPressed();
    }
}
