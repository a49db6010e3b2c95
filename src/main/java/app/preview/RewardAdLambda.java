/*
 * Chooses between showing a rewarded ad and granting the reward directly. The ad is shown only
 * when the fragment says one is required and this wallpaper has not shown one yet; in every other
 * case the reward is granted at once.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import c.a.a.a.ads.AdManager;

public final class RewardAdLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final WallpaperModel model;
    public final DetailFragment owner;

    public RewardAdLambda(DetailFragment fragment, WallpaperModel wallpaperModel) {
        super(0);
        this.owner = fragment;
        this.model = wallpaperModel;
    }

    @Override
    public kotlin.Unit invoke() {
        if (DetailFragment.isRewardAdRequired(this.owner) && !this.model.getHasShownRewardAd()) {
            // requireActivity throws if the fragment is not attached. The fragment's request code
            // is passed along as a string.
            AdManager.INSTANCE.showRewarded(this.owner.requireActivity(), String.valueOf(this.owner.requestCode));
        } else {
            DetailFragment.onRewardGranted(this.owner);
        }
        return kotlin.Unit.INSTANCE;
    }
}
