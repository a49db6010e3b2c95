package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 *  SpacingItemDecoration implements RecyclerView.ItemDecoration to define the top and right spacing for the items
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Only the top and right insets get the spacing; the left and bottom insets are left as they
     * are.
     */
    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (outRect == null) {
            Intrinsics.throwNpe("outRect");
            throw null;
        }
        if (state == null) {
            Intrinsics.throwNpe("state");
            throw null;
        }
        // A collapsed slot (a native ad slot without an ad is gone) takes no spacing, so the grid shows no gap there.
        if (view.getVisibility() == View.GONE) return;
        outRect.top = spacing;
        outRect.right = spacing;
    }
}
