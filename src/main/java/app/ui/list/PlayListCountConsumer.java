/*
 * Observer that, on each change of the observed list, hands the count text view, the playlist
 * button and the new list to the fragment's updateCounts.
 */
package app.ui.list;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.binding.PlaylistBaseBinding;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlayListCountConsumer<T> implements Observer<List> {
    public final ListWallpaperFragment fragment;

    public PlayListCountConsumer(ListWallpaperFragment listWallpaperFragment) {
        this.fragment = listWallpaperFragment;
    }

    @Override
    public void onChanged(List list) {
        ListWallpaperFragment listWallpaperFragment = this.fragment;
        TextView textView = listWallpaperFragment.getBinding().countPlayListTv;
        Intrinsics.checkNotNullExpressionValue(textView, "dataBinding.countPlayListTv");
        ShapeableImageView shapeableImageView = this.fragment.getBinding().playListButton;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "dataBinding.playListButton");
        // A null list fails here before updateCounts runs. Both views are read from the binding
        // again on every change.
        Intrinsics.checkNotNullExpressionValue(list, "it");
        listWallpaperFragment.updateCounts(textView, shapeableImageView, list);
    }
}
