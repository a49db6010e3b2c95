package app.ui.collection;

import android.view.View;

/**
 * One listener class for both toggle targets, picked by index.
 */
public final class ClickListener implements View.OnClickListener {
    public final int index;
    public final Object fragment;

    public ClickListener(int n, Object obj) {
        this.index = n;
        this.fragment = obj;
    }

    @Override
    public final void onClick(View view) {
        int n = this.index;
        if (n != 0) {
            if (n == 1) {
                CollectionFragment.onToggleClick((CollectionFragment) this.fragment);
                return;
            }
            // Any index other than 0 or 1 ends in a NullPointerException.
            throw null;
        }
        CollectionFragment.onToggleClick((CollectionFragment) this.fragment);
    }
}
