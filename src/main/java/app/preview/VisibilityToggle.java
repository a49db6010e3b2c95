/*
 * Item click callback that ignores the clicked position and model, flips the fragment's
 * controlsVisible flag, and passes the new value to toggleVisibility.
 */
package app.preview;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VisibilityToggle extends Lambda<Unit> implements Function2<Integer, WallpaperModel, Unit> {
    public final DetailFragment fragment;

    public VisibilityToggle(DetailFragment detailFragment) {
        super(2);
        this.fragment = detailFragment;
    }

    @Override
    public Unit invoke(Integer position, WallpaperModel model) {
        DetailFragment detailFragment = this.fragment;
        // The flag is flipped before the call, so toggleVisibility receives the state that should
        // now be shown.
        detailFragment.controlsVisible = !detailFragment.controlsVisible;
        DetailFragment.toggleVisibility(detailFragment, detailFragment.controlsVisible);
        return Unit.INSTANCE;
    }
}
