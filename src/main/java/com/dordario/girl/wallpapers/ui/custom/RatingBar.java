/*
 * Horizontal row of five star images that shows and picks an integer rating. The constructor
 * builds the stars and fills them to an initial rating taken from XML attributes. A touch-down
 * records the horizontal span of the stars, and later move and up events map the finger's x into a
 * star slot and pass that number to setRating. setRating redraws the stars through setRatingStar
 * and calls onClickedStar, but only when the value changes.
 */
package com.dordario.girl.wallpapers.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class RatingBar extends LinearLayout {
    /**
     * Fixes how many stars are built; the rb_starNum attribute sets only the initial rating, not
     * the count.
     */
    public final int starCount = 5;
    public int starHeight;
    public int starMargin;
    public int starWidth;
    /**
     * Star views in left-to-right order; the view at index i carries i as its tag and is filled
     * whenever the rating exceeds i.
     */
    public final List<ImageView> stars = new ArrayList();
    public int rating;
    /**
     * Touch bounds computed on ACTION_DOWN and read by the move and up events of the same gesture.
     */
    public float starAreaLeft;
    public float starAreaRight;
    public Function1<? super Integer, Unit> onClickedStar;

    public RatingBar(Context context, AttributeSet attr) {
        super(context, attr,0);
        // Pixel defaults, replaced below by any size given in XML.
        this.starHeight = Extensions.dpToPx(32.0F);
        this.starWidth = Extensions.dpToPx(33.0F);
        this.starMargin = Extensions.dpToPx(20.0F);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        int progress = this.starCount;
        if (attr != null) {
            TypedArray typedArray =
                    context.obtainStyledAttributes(attr, R.styleable.RatingBar);
            progress = typedArray.getInt(R.styleable.RatingBar_rb_starNum, this.starCount);
            this.starWidth =
                    typedArray.getDimensionPixelOffset(R.styleable.RatingBar_rb_starWidth, this.starWidth);
            this.starHeight = typedArray.getDimensionPixelOffset(R.styleable.RatingBar_rb_starHeight, this.starHeight);
            this.starMargin = typedArray.getDimensionPixelOffset(R.styleable.RatingBar_rb_starMargin, this.starMargin);
            typedArray.recycle();
        }

        Iterator iterator = RangesKt.until(0, this.starCount).iterator();

        while (iterator.hasNext()) {
            int i =
                    ((IntIterator) iterator).nextInt();
            ImageView view = new ImageView(context);
            view.setImageResource(R.drawable.ic_star_stroke);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(this.starWidth, this.starHeight);
            // Only the gaps between stars get a margin, so the row is five star widths plus four
            // margins wide.
            if (i < this.starCount - 1) {
                params.setMarginEnd(this.starMargin);
            }
            addView(view, params);
            view.setTag(i);
            this.stars.add(view);
        }
        // The rating starts at the fill shown, so getRating agrees with the stars before a touch.
        this.rating = progress;
        this.setRatingStar(progress);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Integer action;
        if (event != null) {
            action = event.getAction();
        } else {
            action = null;
        }
        int rating = 0;
        float left;
        float tail;
        int i;
        boolean handled;
        if (action == null || action != MotionEvent.ACTION_DOWN) {
            if ((action == null || action != MotionEvent.ACTION_MOVE) && (action == null || action != MotionEvent.ACTION_UP)) {
                handled = super.onTouchEvent(event);
            } else {
                float x = event.getX();
                left = this.starAreaLeft;
                // Left of the area gives one star, and at or past starAreaRight gives all stars.
                if (x < left) {
                    rating = 1;
                } else if (x >= this.starAreaRight) {
                    rating = this.starCount;
                } else {
                    i = this.starCount;

                    // find the star whose slot (star width plus margin) contains x
                    for(int index = 0; index < i; ++index) {
                        // Each slot spans one star plus the margin after it, starting at
                        // starAreaLeft. Example: first star at x 0, width 33, margin 20 gives left
                        // -10 and slots [-10,43) and [43,96), so x 50 yields rating 2.
                        tail = left + this.starWidth + this.starMargin;
                        if (x >= left && x < tail) {
                            rating = index + 1;
                            break;
                        }

                        left = tail;
                    }
                }
                // setRating drops repeated values, so dragging within one star calls the listener
                // only once.
                this.setRating(rating);
                handled = true;
            }
        } else {
            // Returning true on the down event keeps the rest of the gesture coming to this view.
            // The bounds lie half a margin (integer division, so 20px gives 10px) left of the
            // first star and right of the last star's left edge, so any x from there on rates all
            // stars.
            this.starAreaLeft = this.stars.get(0).getX() - (float)(this.starMargin / 2);
            this.starAreaRight = this.stars.get(this.starCount - 1).getX() + (float)(this.starMargin / 2);
            handled = true;
        }

        return handled;
    }

    /**
     * Strokes stars from position to the end, then fills stars 0 to position - 1; position 3 fills
     * the first three, position 0 strokes all.
     */
    private final void setRatingStar(int position) {
        Iterator iterator;
        int i;
        for (iterator = RangesKt.until(position, this.starCount).iterator(); iterator.hasNext(); this.stars.get(i).setImageResource(R.drawable.ic_star_stroke)) {
            i = ((IntIterator) iterator).nextInt();
        }

        for (iterator = RangesKt.until(0, position).iterator(); iterator.hasNext(); this.stars.get(i).setImageResource(R.drawable.ic_star)) {
            i = ((IntIterator) iterator).nextInt();
        }

    }

    public final Function1<Integer, Unit> getOnClickedStar() {
        return (Function1<Integer, Unit>)this.onClickedStar;
    }

    public final int getRating() {
        return this.rating;
    }

    public final void setOnClickedStar(Function1<? super Integer, Unit> onClickedStar) {
        this.onClickedStar = onClickedStar;
    }

    public final void setRating(int rating) {
        // Negative and unchanged values are ignored, so the listener fires only on an actual
        // change.
        if (rating >= 0 && rating != this.rating) {
            this.rating = rating;
            this.setRatingStar(rating);
            Function1<? super Integer, Unit> action = this.onClickedStar;
            if (action != null) {
                action.invoke(rating);
            }
        }

    }
}
