/*
 * A Kotlin two-argument callback that ignores both integers and refreshes the editor fragment's
 * set-wallpaper button through updateWallpaperButton.
 */
package app.wallpaper.editor;

import android.widget.TextView;

import androidx.core.view.ViewKt;

import app.binding.EditorBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class WallpaperButtonUpdater extends Lambda<Unit> implements Function2<Integer, Integer, Unit> {
    public final EditorFragment fragment;

    public WallpaperButtonUpdater(EditorFragment fragment) {
        // The 2 passed to Lambda is the function's arity, which matches Function2.
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Integer first, Integer second) {
        // Reads the button from the fragment's current binding. A visible or invisible button
        // leads to true below, and a GONE button leads to false.
        TextView button = ((EditorBinding) this.fragment.getBinding()).setWallpaperButton;
        // The flag passed is the inverse of what ViewKt.isGone returns for the button.
        EditorFragment.updateWallpaperButton(this.fragment, ViewKt.isGone(button) ^ true);
        return Unit.INSTANCE;
    }
}
