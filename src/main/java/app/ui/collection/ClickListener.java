/*
 * Shared click listener for the collection screen; both indices that CollectionFragment uses
 * toggle the collection panel.
 */
package app.ui.collection;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final int index;
    public final Object fragment;

    public ClickListener(int index, Object fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        // Index 0 (the root view) and index 1 (the collection button) take the same path, and any
        // other index throws.
        if (index != 0) {
            if (index == 1) {
                CollectionFragment.onToggleClick((CollectionFragment) this.fragment);
                return;
            }
            throw null;
        }
        CollectionFragment.onToggleClick((CollectionFragment) this.fragment);
    }
}
