package app.wallpaper.editor;

import android.widget.TextView;

import c.g.b.e.e.a.or1;

import app.binding.EditorBinding;

import i.s_2;
import i.z.b.p_2;
import i.z.c.j;

/**
 * Both callback arguments are ignored. Each call refreshes the wallpaper button of the held
 * fragment.
 */
public final class WallpaperButtonUpdater extends j implements p_2<Integer, Integer, s_2> {
    public final EditorFragment firstDeletedFile;

    public WallpaperButtonUpdater(EditorFragment fragment) {
        super(2);
        this.firstDeletedFile = fragment;
    }

    @Override
    public Object f(Object first, Object second) {
        TextView button = ((EditorBinding) this.firstDeletedFile.getBinding()).setWallpaperButton;
        // The flag passed is the inverse of what or1.J3 returns for the button.
        EditorFragment.updateWallpaperButton(this.firstDeletedFile, or1.J3(button) ^ true);
        return s_2.a;
    }
}
