/*
 * Drives the playlist button and its count label from a Boolean LiveData on the list screen. For a
 * CATEGORY screen each change sets the button's visibility and both views' alpha from the flag.
 * The label then shows only when the flag is false and the view model's current wallpaper list has
 * items.
 */
package app.ui.list;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.binding.PlaylistBaseBinding;

import c.g.b.e.e.a.Extensions;

import com.google.android.material.imageview.ShapeableImageView;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows or hides the playlist controls as the observed flag changes. Only CATEGORY screens react;
 * all other sources ignore it.
 */
public final class PlaylistButtonObserver<T> implements Observer<Boolean> {
    public final ListWallpaperFragment fragment;

    public PlaylistButtonObserver(ListWallpaperFragment listWallpaperFragment) {
        this.fragment = listWallpaperFragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        // Checked on every change, so other screen types leave both views as they are.
        if (this.fragment.screenType == ListSource.CATEGORY) {
            ShapeableImageView shapeableImageView = this.fragment.getBinding().playListButton;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView, "dataBinding.playListButton");
            Intrinsics.checkNotNullExpressionValue(loading, "it");
            // Visibility and alpha are set together, so a later false flag restores both.
            Extensions.setGone(shapeableImageView, loading.booleanValue());
            ShapeableImageView playListButton = this.fragment.getBinding().playListButton;
            Intrinsics.checkNotNullExpressionValue(playListButton, "dataBinding.playListButton");
            // A true flag makes the button and count fully transparent. A false flag makes them
            // fully opaque.
            playListButton.setAlpha(loading.booleanValue() ? 0.0f : 1.0f);
            TextView textView = this.fragment.getBinding().countPlayListTv;
            Intrinsics.checkNotNullExpressionValue(textView, "dataBinding.countPlayListTv");
            textView.setAlpha(loading.booleanValue() ? 0.0f : 1.0f);
            TextView countView = this.fragment.getBinding().countPlayListTv;
            Intrinsics.checkNotNullExpressionValue(countView, "dataBinding.countPlayListTv");
            // A missing list counts as empty
            boolean hidden = loading.booleanValue();
            // The value passed on is true when the flag is set or the wallpaper list is empty or
            // null. For example, false with three items gives false.
            if (!hidden) {
                // getValue reads the list once, at this moment; a change of the list alone does
                // not rerun this, so the label follows it only when the flag changes again.
                List<WallpaperModel> list = this.fragment.getViewModel().wallpapers.getValue();
                hidden = (list != null ? list.size() : 0) <= 0;
            }
            Extensions.setGone(countView, hidden);
        }
    }
}
