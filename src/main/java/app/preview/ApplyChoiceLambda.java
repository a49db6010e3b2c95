/*
 * Turns the option a user picks into an apply call for the fragment's wallpaper. Video wallpapers
 * go to the fragment's static video path. All other wallpapers go to the view model's setWallpaper
 * with a target chosen from the picked value.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import c.a.a.a.wallpaper.WallpaperSetter;

public final class ApplyChoiceLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    public final int choice;
    public final WallpaperModel model;
    public final DetailFragment owner;

    public ApplyChoiceLambda(DetailFragment fragment, WallpaperModel wallpaperModel, int choice) {
        super(1);
        this.owner = fragment;
        this.model = wallpaperModel;
        this.choice = choice;
    }

    @Override
    public kotlin.Unit invoke(Integer picked) {
        int intValue = ((Number) picked).intValue();
        // For a video the picked value is not used. The stored choice from the constructor is
        // passed on instead, so a video ignores what was picked at invoke time.
        if (this.model.isVideo()) {
            DetailFragment.applyVideoWallpaper(this.owner, this.choice, this.model);
            return kotlin.Unit.INSTANCE;
        }
        // 2 = lock screen, 3 = both, anything else = home screen.
        ((DetailViewModel) this.owner.getViewModel()).setWallpaper(this.model, intValue != 2 ? intValue != 3 ? WallpaperSetter.WallpaperTarget.HOME : WallpaperSetter.WallpaperTarget.BOTH : WallpaperSetter.WallpaperTarget.LOCK);
        return kotlin.Unit.INSTANCE;
    }
}
