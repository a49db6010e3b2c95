package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

/**
 * Removes the downloaded copy of the wallpaper at the fragment's current position.
 */
public final class LoadWallpaperLambda extends i.z.c.j implements i.z.b.a<i.s_2> {
    public final DetailFragment owner;

    public LoadWallpaperLambda(DetailFragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public Object b() {
        int position = this.owner.currentPosition;
        WallpaperModel model = ((DetailViewModel) this.owner.getViewModel()).videoController.getWallpaperOrNull(position);
        // No wallpaper at that position: nothing is started.
        if (model != null) {
            DetailViewModel viewModel = (DetailViewModel) this.owner.getViewModel();
            RefreshLambda refreshLambda = new RefreshLambda(this);
            // Chains the refresh consumer, reset action, success action and failure consumer, all
            // bound to this view model.
            viewModel.disposables.b(s.a.p_2.i(model).g(new WallpaperFavoriteMapper<>(viewModel)).e(s.a.u.a.a.a())
                    .c(new DetailRefreshConsumer<>(viewModel)).h(s.a.a0.a.c_4).b(new DetailStopAction(viewModel))
                    .f(new RemoveWallpaperAction(viewModel, model, refreshLambda), new RemoveFailureConsumer<>(viewModel)));
        }
        return i.s_2.a;
    }
}
