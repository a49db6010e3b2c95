/*
 * Error handler that NextPageLoader passes to onErrorReturn, turning a failed video page request
 * into a ResponseModel that MergeWallpapersFunction can merge like a normal reply.
 */
package app.main.viewmodel.rx;

import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Function;

public final class EmptyPageFallback<T, R> implements Function {

    /**
     * Used only to reach the shared view model and its bundledVideosUsed flag.
     */
    public final NextPageLoader parent;

    @Override
    public Object apply(Object o) {
        MainFragmentViewModel model = parent.viewModel;
        ResponseModel response;
        // bundledVideosUsed is set here, so the stored videos are used at most once.
        if (!model.bundledVideosUsed) {
            model.bundledVideosUsed = true;
            response = new ResponseModel<>(MainFragmentViewModel.readVideos(model));
        } else {
            // Later failures get a ResponseModel built from null, 1 and null instead of the stored
            // videos.
            response = new ResponseModel<>(null, 1, null);
        }

        return response;
    }

    public EmptyPageFallback(NextPageLoader parent) {
        super();
        this.parent = parent;
    }
}
