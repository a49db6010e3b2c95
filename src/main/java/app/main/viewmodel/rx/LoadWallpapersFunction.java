/*
 * Takes the hashtag Triple and builds one Single for videos and one for images, each fetching only
 * when the buffered models run short. It then zips the two Singles into the refresh-flagged list.
 */
package app.main.viewmodel.rx;

import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import c.a.a.a.wallpaper.WallpaperSetter;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;

public final class LoadWallpapersFunction<T, R> implements Function {

    public final MainFragmentViewModel viewModel;

    @Override
    public final Object apply(Object o) {
        Triple hashTags = (Triple) o;
        Single single;
        // Video fetching needs live wallpaper support and fewer than one page buffered; with
        // pageSize 10 and 4 videos held, the next page is appended to a copy of those 4.
        if (WallpaperSetter.INSTANCE.isLiveWallpaperSupported() && viewModel.videoWallpaperModels.size() < viewModel.pageSize) {
            single = Single.just(new Pair<>(hashTags.getSecond(), CollectionsKt.toMutableList(viewModel.videoWallpaperModels))).flatMap(new NextPageLoader<>(this.viewModel));
        } else {
            // toMutableList emits a new list, so later edits to videoWallpaperModels do not change
            // what is zipped.
            single = Single.just(CollectionsKt.toMutableList(this.viewModel.videoWallpaperModels));
        }

        Single videoSingle = single;
        // Images refill below three pages; with pageSize 10, fewer than 30 buffered images
        // triggers a fetch.
        if (viewModel.imageWallpaperModels.size() < viewModel.pageSize * 3) {
            single = Single.just(hashTags.getFirst()).map(new QueryWithPageMapper<>(viewModel)).flatMap(new WallpaperFetcher<>(viewModel)).map(new WallpaperListMapper(viewModel));
        } else {
            // Unlike the video branch, this emits the field's own list rather than a copy.
            single = Single.just(viewModel.imageWallpaperModels);
        }

        Single imageSingle = single;
        // zip emits only after both Singles succeed, and an error from either fails the whole
        // result.
        return Single.zip(videoSingle, imageSingle, new ZipWallpapersFunction<>(this, hashTags));
    }

    public LoadWallpapersFunction(MainFragmentViewModel model) {
        super();
        viewModel = model;
    }
}
