package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import i.z.c.i_2;

/**
 *  SpacingItemDecoration implements RecyclerView.ItemDecoration to define the top and right spacing for the items
 */
public final class SpacingItemDecoration extends RecyclerView.l_2 {
    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Only the top and right insets get the spacing; the left and bottom insets are left as they
     * are.
     */
    @Override public void d(Rect outRect, View view, RecyclerView parent, RecyclerView.y state) {
        if (outRect == null) {
            i_2.g("outRect");
            throw null;
        }
        if (state == null) {
            i_2.g("state");
            throw null;
        }
        outRect.top = spacing;
        outRect.right = spacing;
    }
}
