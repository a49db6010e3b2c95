/*
 * LiveData observer for the view model's list of WorkManager WorkInfo entries. Each non-empty
 * update sets PlaylistFragment.isPlaylistActive to whether any entry is still unfinished. It also
 * switches the main button between a pause icon with turn-off text and a play icon with turn-on
 * text.
 */
package app.playlist.ui;

import android.content.Context;

import com.google.android.material.button.MaterialButton;
import com.dordario.girl.wallpapers.R;

import java.util.List;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

public final class PlaylistObserver<T> implements Observer {
    public final PlaylistFragment fragment;

    @Override
    public void onChanged(Object value) {
        List<WorkInfo> ls = (List<WorkInfo>) value;
        // A null or empty list leaves isPlaylistActive and the button as they were.
        if (ls == null || ls.isEmpty()) return;
        // The playlist counts as active if any work item is still unfinished.
        Object activeWork = null;
        for (WorkInfo info : ls) {
            WorkInfo.State state = info.getState();
            if (!state.isFinished()) {
                activeWork = info;
                break;
            }
        }
        // Example: states SUCCEEDED and ENQUEUED give active, since ENQUEUED is not finished;
        // SUCCEEDED and CANCELLED give inactive.
        this.fragment.isPlaylistActive = (activeWork != null);
        MaterialButton button = (MaterialButton) this.fragment.setWallpaperButton.getValue();
        Context context = button.getContext();
        if (this.fragment.isPlaylistActive) {
            button.setIcon(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_pause_wallpaper));
            button.setText(button.getResources().getString(R.string.turn_off));
        } else {
            button.setIcon(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_play_wallpaper));
            button.setText(button.getResources().getString(R.string.turn_on));
        }
    }

    public PlaylistObserver(PlaylistFragment playlistFragment) {
        this.fragment = playlistFragment;
    }
}
