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
public final class OffsetChangedHandler<T> implements Observer<Boolean> {
    public final ListWallpaperFragment fragment;

    public OffsetChangedHandler(ListWallpaperFragment listWallpaperFragment) {
        this.fragment = listWallpaperFragment;
    }

    @Override
    public void onChanged(Boolean bool) {
        Boolean bool2 = bool;
        if (this.fragment.screenType == ListSource.CATEGORY) {
            ShapeableImageView shapeableImageView = ((PlaylistBaseBinding) this.fragment.getBinding()).playListButton;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView, "dataBinding.playListButton");
            Intrinsics.checkNotNullExpressionValue(bool2, "it");
            Extensions.setGone(shapeableImageView, bool2.booleanValue());
            ShapeableImageView shapeableImageView2 = ((PlaylistBaseBinding) this.fragment.getBinding()).playListButton;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView2, "dataBinding.playListButton");
            // A true flag makes the button and count fully transparent. A false flag makes them
            // fully opaque.
            shapeableImageView2.setAlpha(bool2.booleanValue() ? 0.0f : 1.0f);
            TextView textView = ((PlaylistBaseBinding) this.fragment.getBinding()).countPlayListTv;
            Intrinsics.checkNotNullExpressionValue(textView, "dataBinding.countPlayListTv");
            textView.setAlpha(bool2.booleanValue() ? 0.0f : 1.0f);
            TextView textView2 = ((PlaylistBaseBinding) this.fragment.getBinding()).countPlayListTv;
            Intrinsics.checkNotNullExpressionValue(textView2, "dataBinding.countPlayListTv");
            // A missing list counts as empty
            boolean hidden = bool2.booleanValue();
            // The value passed on is true when the flag is set or the wallpaper list is empty or
            // null. For example, false with three items gives false.
            if (!hidden) {
                List<WallpaperModel> list = ((ListWallpaperViewModel) this.fragment.getViewModel()).wallpapers.getValue();
                hidden = (list != null ? list.size() : 0) <= 0;
            }
            Extensions.setGone(textView2, hidden);
        }
    }
}
