/*
 * Zip combiner that joins the video and image lists through interleaveAds. It pairs the result
 * with the refresh flag taken from the hashtag Triple.
 */
package app.main.viewmodel.rx;

import io.reactivex.functions.BiFunction;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;

public final class ZipWallpapersFunction<T1, T2, R> implements BiFunction {
    public final LoadWallpapersFunction parent;
    public final Triple bestHashTags;

    @Override
    public final Object apply(Object first, Object second) {
        List videos = (List) first;
        List images = (List) second;
        // getThird is the flag HashTagsLoader placed last; WallpapersLoadedConsumer reads it to
        // choose between replacing and appending.
        return new Pair<>(this.bestHashTags.getThird(), this.parent.viewModel.interleaveAds(videos, images, false));
    }

    public ZipWallpapersFunction(LoadWallpapersFunction parent, Triple hashTags) {
        super();
        this.parent = parent;
        this.bestHashTags = hashTags;
    }
}
