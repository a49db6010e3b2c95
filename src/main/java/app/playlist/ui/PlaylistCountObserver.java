/*
 * Callback the adapter calls with its item count, set as onDataChangedCallback in onViewReady. The
 * count is passed as itemCount > 0 to Extensions.setGone for the no-wallpaper prompt. A positive
 * count starts observing the view model's work list through observePlaylistWallpapers. Zero or
 * less drops that list's view-lifecycle observers and resets the main button to the
 * choose-wallpaper text with no icon.
 */
package app.playlist.ui;

import android.widget.TextView;

import androidx.lifecycle.LiveData;

import c.g.b.e.e.a.Extensions;

import com.google.android.material.button.MaterialButton;
import com.dordario.girl.wallpapers.R;

import java.util.Iterator;

public final class PlaylistCountObserver extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    public final PlaylistFragment fragment;

    @Override
    public kotlin.Unit invoke(Integer count) {
        int itemCount = count;
        TextView textView = fragment.getBinding().noWallpaperPrompt;
        Extensions.setGone(textView, itemCount > 0);
        if (itemCount > 0) {
            // observePlaylistWallpapers adds an observer only when none is attached, so repeated
            // positive counts do not pile up observers.
            PlaylistFragment.observePlaylistWallpapers(fragment);
        } else {
            LiveData playlist = fragment.getViewModel().playlist;
            androidx.lifecycle.LifecycleOwner owner = fragment.getViewLifecycleOwner();
            // Remove every observer attached to the view lifecycle owner.
            // Only observers bound to owner are removed; others stay attached.
            playlist.removeObservers(owner);
            MaterialButton materialButton = fragment.getBinding().setWallpaperButton;
            materialButton.setText(fragment.getString(R.string.choose_wallpaper));
            materialButton.setIcon(null);
        }
        return kotlin.Unit.INSTANCE;
    }

    public PlaylistCountObserver(PlaylistFragment playlistFragment) {
        super(1);
        this.fragment = playlistFragment;
    }
}
