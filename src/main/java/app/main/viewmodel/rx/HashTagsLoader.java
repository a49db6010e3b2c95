/*
 * Maps a refresh flag to a Triple of image tags, video tags and the flag. A refresh recomputes the
 * best tags from the database, using the count from remote config, and stores them. A non-refresh
 * reuses the stored tags.
 */
package app.main.viewmodel.rx;

import com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel;

import app.config.AdConfig;

import io.reactivex.functions.Function;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class HashTagsLoader<T, R> implements Function {

    public final MainFragmentViewModel viewModel;

    @Override
    public final Object apply(Object o) {
        boolean isRefresh = (Boolean) o;
        String bestTagsOldVideo = viewModel.localStorage.getValue("best_hash_tags_video");
        // A missing stored value becomes "none", so a first refresh counts as a change unless the
        // DAO also returns that literal.
        if (bestTagsOldVideo == null) {
            bestTagsOldVideo = "none";
        }

        String bestTagsOldImage = viewModel.localStorage.getValue("best_hash_tags_image");
        if (bestTagsOldImage == null) {
            bestTagsOldImage = "none";
        }

        if (isRefresh) {
            // The false argument goes with the video keys; the image pass below passes true.
            String bestTagsNew = viewModel.database.wallpaperDao().getBestHashTags(false, AdConfig.remoteConfig.getBestHashTagNum());
            if (!Intrinsics.areEqual(bestTagsOldVideo, bestTagsNew)) {
                // Changed tags restart video paging at page 1 before they are stored, so
                // NextPageLoader next requests page 1 for them.
                viewModel.localStorage.setDefaultVideoPageId(1);
                viewModel.localStorage.putValue("best_hash_tags_video", bestTagsNew);
            }

            String bestTagsNewImage = viewModel.database.wallpaperDao().getBestHashTags(true, AdConfig.remoteConfig.getBestHashTagNum());
            if (!Intrinsics.areEqual(bestTagsOldImage, bestTagsNewImage)) {
                viewModel.localStorage.setDefaultWallPageId(1);
                viewModel.localStorage.putValue("best_hash_tags_image", bestTagsNewImage);
            }

            // The order is image, video, flag; LoadWallpapersFunction reads getFirst as image tags
            // and getSecond as video tags.
            return new Triple<>(bestTagsNewImage, bestTagsNew, isRefresh);
        } else {
            return new Triple<>(bestTagsOldImage, bestTagsOldVideo, isRefresh);
        }
    }

    public HashTagsLoader(MainFragmentViewModel model) {
        super();
        viewModel = model;
    }
}
