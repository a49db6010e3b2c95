/*
 * LiveData observer that passes each new list, together with the playlist count label and button,
 * to the fragment's updateCounts. Its own work is only fetching the views and checking for null.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import app.binding.SearchFragmentBinding;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import androidx.lifecycle.Observer;

public final class PlaylistCountObserver<T> implements Observer {
    public final SearchFragment fragment;

    @Override
    public void onChanged(Object value) {
        List it = (List) value;
        TextView countView = fragment.getBinding().countPlayListTv;
        Intrinsics.checkExpressionValueIsNotNull(countView, "dataBinding.countPlayListTv");
        ShapeableImageView playListButton = fragment.getBinding().playListButton;
        Intrinsics.checkExpressionValueIsNotNull(playListButton, "dataBinding.playListButton");
        // A null list throws here, so updateCounts is never called with null.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        fragment.updateCounts(countView, playListButton, it);
    }

    public PlaylistCountObserver(SearchFragment searchFragment) {
        fragment = searchFragment;
    }
}
