/*
 * A no-argument callback that starts removal of the current page's download through the view
 * model. The work is added to the view model's disposables and runs off the main thread.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

/**
 * Removes the downloaded copy of the wallpaper at the fragment's current position.
 */
public final class RemoveDownloadLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final DetailFragment owner;

    public RemoveDownloadLambda(DetailFragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public kotlin.Unit invoke() {
        // The position is read at invoke time, so the callback acts on whatever page is showing
        // when it runs.
        int position = this.owner.position;
        WallpaperModel model = ((DetailViewModel) this.owner.getViewModel()).videoController.getWallpaperOrNull(position);
        // No wallpaper at that position: nothing is started.
        if (model != null) {
            DetailViewModel viewModel = (DetailViewModel) this.owner.getViewModel();
            // RefreshLambda wraps this callback and is handed to the success action along with the
            // model.
            RefreshLambda refreshLambda = new RefreshLambda(this);
            // Chains the refresh consumer, reset action, success action and failure consumer, all
            // bound to this view model.
            viewModel.disposables.add(io.reactivex.Single.just(model).flatMapCompletable(new RemoveDownloadMapper<>(viewModel)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(new DetailRefreshConsumer<>(viewModel)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doFinally(new DetailStopAction(viewModel))
                    .subscribe(new RemoveWallpaperAction(viewModel, model, refreshLambda), new RemoveFailureConsumer<>(viewModel)));
        }
        // Returns at once. The removal finishes later, on the main thread, through the success or
        // failure handler.
        return kotlin.Unit.INSTANCE;
    }
}
