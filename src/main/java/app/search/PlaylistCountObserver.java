package app.search;

import android.widget.TextView;

import app.binding.SearchFragmentBinding;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import o.s.u_2;

public final class PlaylistCountObserver<T> implements u_2 {
    public final SearchFragment fragment;

    /**
     * Forwards every emitted list, with the count label and playlist button, to updateCounts. Each
     * view lookup goes through the current binding.
     */
    @Override
    public void d(Object value) {
        List it = (List) value;
        SearchFragment searchFragment = fragment;
        TextView countView = ((SearchFragmentBinding) searchFragment.getBinding()).countPlayListTv;
        i.z.c.i_2.b(countView, "dataBinding.countPlayListTv");
        ShapeableImageView playListButton = ((SearchFragmentBinding) fragment.getBinding()).playListButton;
        i.z.c.i_2.b(playListButton, "dataBinding.playListButton");
        i.z.c.i_2.b(it, "it");
        searchFragment.updateCounts(countView, playListButton, it);
    }

    public PlaylistCountObserver(SearchFragment searchFragment) {
        fragment = searchFragment;
    }
}
