/*
 * Mapper that NextPageLoader runs on each video page reply. It appends the fetched videos to those
 * already held, and swaps in the stored videos once when the combined list is empty.
 */
package app.main.viewmodel.rx;

import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class MergeWallpapersFunction<T, R> implements Function {
    /**
     * Gives access to the view model that owns bundledVideosUsed.
     */
    public final NextPageLoader parent;
    /**
     * First is the video hashtag string and second is the list of videos already held.
     */
    public final Pair pair;

    @Override
    public final Object apply(Object o) {
        ResponseModel res = (ResponseModel) o;
        // Held videos come first, then the new page; 3 held plus 5 fetched gives an 8-item list.
        ArrayList list = new ArrayList();
        List videos = list;
        ((Collection) list).addAll((Collection) this.pair.getSecond());
        ((Collection) list).addAll((Collection) CollectionsKt.toMutableList(res.getData()));
        List videosList;
        // An empty result falls back to the stored videos once; after bundledVideosUsed is set, an empty
        // list passes through unchanged.
        if (((Collection) list).isEmpty()) {
            MainFragmentViewModel model = this.parent.viewModel;
            if (!model.bundledVideosUsed) {
                model.bundledVideosUsed = true;
                // Returns the stored videos in place of the merged list, which is empty at this
                // point anyway.
                videosList = MainFragmentViewModel.readVideos(model);
                return videosList;
            }
        }

        videosList = videos;
        return videosList;
    }

    public MergeWallpapersFunction(NextPageLoader parent, Pair pair) {
        super();
        this.parent = parent;
        this.pair = pair;
    }

}
