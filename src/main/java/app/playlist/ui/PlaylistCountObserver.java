package app.playlist.ui;

import android.widget.TextView;

import androidx.lifecycle.LiveData;

import c.g.b.e.e.a.or1;

import com.google.android.material.button.MaterialButton;
import com.dordario.girl.wallpapers.R;

import java.util.Iterator;
import java.util.Map;

import o.s.u_2;

public final class PlaylistCountObserver extends i.z.c.j implements i.z.b.l_2<Integer, i.s_2> {
    public final PlaylistFragment fragment;

    @Override
    public Object e(Object count) {
        int itemCount = (Integer) count;
        TextView textView = fragment.getDataBinding().noWallpaperPrompt;
        // Prompt visibility depends on whether any items are present.
        or1.R5(textView, itemCount > 0);
        if (itemCount > 0) {
            PlaylistFragment.observePlaylistWallpapers(fragment);
        } else {
            // At zero items, observers bound to the view lifecycle owner are removed, so
            // PlaylistObserver no longer updates the button. The button then shows the
            // choose-wallpaper text without an icon.
            LiveData playlist = fragment.getViewModel().playlist;
            o.s.m owner = fragment.C();
            // Remove every observer attached to the view lifecycle owner.
            LiveData.a("removeObservers");
            Iterator iterator = playlist.b_4.iterator();
            while (true) {
                o.c.a.b.b.e entries = (o.c.a.b.b.e) iterator;
                if (!entries.hasNext()) {
                    break;
                }
                Map.Entry entry = (Map.Entry) entries.next();
                // Only observers bound to owner are removed; others stay attached.
                if (((LiveData.c_2) entry.getValue()).j(owner)) {
                    playlist.l((u_2) entry.getKey());
                }
            }
            MaterialButton materialButton = fragment.getDataBinding().setWallpaperButton;
            materialButton.setText(fragment.A(R.string.choose_wallpaper));
            materialButton.setIcon(null);
        }
        return i.s_2.a;
    }

    public PlaylistCountObserver(PlaylistFragment playlistFragment) {
        super(1);
        this.fragment = playlistFragment;
    }
}
