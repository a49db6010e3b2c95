/*
 * A GridLayoutManager subclass with no behaviour of its own; span count, orientation and reverse
 * layout go straight to the parent constructor.
 */
package com.dordario.girl.wallpapers.ui.custom;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager of the search results.
 */
public final class CustomGridLayoutManager extends GridLayoutManager {
    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
