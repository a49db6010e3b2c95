/*
 * A CardView subclass that only passes its context and XML attributes on to CardView.
 */
package com.dordario.girl.wallpapers.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * Card at the root of each feed item (item_main_recycler_view).
 */
public final class AnimCardView extends CardView {
    public AnimCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
