package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import c.a.a.a.ads.AdManager;

public final class RewardAdLambda extends i.z.c.j implements i.z.b.a<i.s_2> {
    public final WallpaperModel $model;
    public final DetailFragment owner;

    public RewardAdLambda(DetailFragment fragment, WallpaperModel wallpaperModel) {
        super(0);
        this.owner = fragment;
        this.$model = wallpaperModel;
    }

    /**
     * Shows the reward ad only if the fragment requires one and this wallpaper has not shown it
     * yet; otherwise grants the reward at once.
     */
    @Override
    public Object b() {
        if (DetailFragment.isRewardAdRequired(this.owner) && !this.$model.getHasShownRewardAd()) {
            AdManager.INSTANCE.showRewardAd(true, String.valueOf(this.owner.rewardAdTag));
        } else {
            DetailFragment.onRewardGranted(this.owner);
        }
        return i.s_2.a;
    }
}
