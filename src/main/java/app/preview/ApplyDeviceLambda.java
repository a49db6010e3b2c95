/*
 * Turns the option a user picks into a wallpaper target and asks the detail view model to apply
 * the model with it. It reaches the view model through the click handler's fragment field.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.details.DetailViewModel;

import c.a.a.a.wallpaper.WallpaperSetter;

public final class ApplyDeviceLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    public final WallpaperModel model;
    public final DownloadButtonClick owner;

    public ApplyDeviceLambda(DownloadButtonClick click, WallpaperModel wallpaperModel) {
        super(1);
        this.owner = click;
        this.model = wallpaperModel;
    }

    @Override
    public kotlin.Unit invoke(Integer choice) {
        int intValue = ((Number) choice).intValue();
        ((DetailViewModel) this.owner.fragment.getViewModel()).setWallpaper(this.model, intValue != 2 ? intValue != 3 ? WallpaperSetter.WallpaperTarget.HOME : WallpaperSetter.WallpaperTarget.BOTH : WallpaperSetter.WallpaperTarget.LOCK);
        return kotlin.Unit.INSTANCE;
    }
}
