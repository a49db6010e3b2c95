package app.wallpaper.editor;

import android.widget.TextView;

import c.g.b.e.e.a.Extensions;

import app.binding.EditorBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Both callback arguments are ignored. Each call refreshes the wallpaper button of the held
 * fragment.
 */
public final class WallpaperButtonUpdater extends Lambda<Unit> implements Function2<Integer, Integer, Unit> {
    public final EditorFragment firstDeletedFile;

    public WallpaperButtonUpdater(EditorFragment fragment) {
        super(2);
        this.firstDeletedFile = fragment;
    }

    @Override
    public Unit invoke(Integer first, Integer second) {
        TextView button = ((EditorBinding) this.firstDeletedFile.getBinding()).setWallpaperButton;
        // The flag passed is the inverse of what Extensions.isGone returns for the button.
        EditorFragment.updateWallpaperButton(this.firstDeletedFile, Extensions.isGone(button) ^ true);
        return Unit.INSTANCE;
    }
}
