/*
 * LiveData observer for a boolean on the search screen. True hides the playlist button and its
 * count label and sets their alpha to 0; false shows the button at alpha 1. It also clears the
 * fragment's pendingRestore flag on every change.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.SearchFragmentBinding;

import c.g.b.e.e.a.Extensions;

import com.google.android.material.imageview.ShapeableImageView;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.ui.search.SearchViewModel;

import java.util.List;

import androidx.lifecycle.Observer;

public final class PlaylistButtonObserver<T> implements Observer {
    public final SearchFragment fragment;

    @Override
    public void onChanged(Object value) {
        // A null value fails the not-null check a few lines down, before pendingRestore is cleared
        // or any alpha is set.
        Boolean it = (Boolean) value;
        ShapeableImageView playListButton = fragment.getBinding().playListButton;
        Intrinsics.checkExpressionValueIsNotNull(playListButton, "dataBinding.playListButton");
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        Extensions.setGone(playListButton, it);
        boolean hideCount = false;
        fragment.pendingRestore = false;
        ImageView buttonView = fragment.getBinding().playListButton;
        Intrinsics.checkExpressionValueIsNotNull(buttonView, "dataBinding.playListButton");
        buttonView.setAlpha(it ? 0.0F : 1.0F);
        TextView countView = fragment.getBinding().countPlayListTv;
        Intrinsics.checkExpressionValueIsNotNull(countView, "dataBinding.countPlayListTv");
        // The count label shows only when the button is visible and the view model's wallpapers
        // list has at least one item; a null list counts as empty. For example, false with 3
        // wallpapers shows the label, and false with none hides it.
        if (!it) {
            List<WallpaperModel> wallpapers = (List) fragment.getViewModel().getWallpapers().getValue();
            if ((wallpapers != null ? wallpapers.size() : 0) <= 0) {
                hideCount = true;
            }
        } else {
            hideCount = true;
        }
        Extensions.setGone(countView, hideCount);
        TextView countLabel = fragment.getBinding().countPlayListTv;
        Intrinsics.checkExpressionValueIsNotNull(countLabel, "dataBinding.countPlayListTv");
        countLabel.setAlpha(it ? 0.0F : 1.0F);
    }

    public PlaylistButtonObserver(SearchFragment searchFragment) {
        fragment = searchFragment;
    }
}
