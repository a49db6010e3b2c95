/*
 * Runs after the user confirms a removal. It builds a Completable from the wallpaper through
 * PlaylistRemoveFunction and runs it on the io scheduler. On completion, RemoveWallpaperRunnable
 * publishes a success message on the main thread.
 */
package app.playlist.ui;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel;

public final class RemoveWallpaperAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final RemoveItemAction removeAction;
    public final WallpaperModel wallpaperModel;

    public RemoveWallpaperAction(RemoveItemAction removeItemAction, WallpaperModel wallpaperModel) {
        super(0);
        this.removeAction = removeItemAction;
        this.wallpaperModel = wallpaperModel;
    }

    @Override
    public kotlin.Unit invoke() {
        PlaylistViewModel playlistViewModel = (PlaylistViewModel) this.removeAction.fragment.getViewModel();
        WallpaperModel wallpaperModel = this.wallpaperModel;
        // The subscription joins the view model's disposables, so clearing them, as onViewReady
        // does, disposes a removal still in flight. Errors go to ErrorIgnoringConsumer.
        playlistViewModel.disposables.add(io.reactivex.Single.just(wallpaperModel).flatMapCompletable(new PlaylistRemoveFunction(playlistViewModel, wallpaperModel)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new RemoveWallpaperRunnable(playlistViewModel), ErrorIgnoringConsumer.INSTANCE));
        return kotlin.Unit.INSTANCE;
    }
}
