// Stand-in for com.baoyz.widget.PullRefreshLayout (com.baoyz.pullrefreshlayout:library): not the real library.
// A ViewGroup around one scrolling child: pulling down while the child is at its top, past a threshold,
// calls the OnRefreshListener; setRefreshing(false) ends the refresh. Only the members the app calls.
package com.baoyz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class PullRefreshLayout extends ViewGroup {

    public static final int STYLE_MATERIAL = 0;
    public static final int STYLE_CIRCLES = 1;
    public static final int STYLE_WATER_DROP = 2;
    public static final int STYLE_RING = 3;
    public static final int STYLE_SMARTISAN = 4;

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private int refreshStyle = STYLE_MATERIAL;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private final int threshold;
    private float downY;
    private boolean dragging;
    private float pull;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFF888888);
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setRefreshStyle(int style) {
        // Only stored here: the drawing ignores it and always shows one filled circle, whereas the
        // library swaps its refresh drawable for each style.
        refreshStyle = style;
    }

    public int getRefreshStyle() {
        return refreshStyle;
    }

    public void setRefreshing(boolean refreshing) {
        // Setting true here only sets the flag and redraws, while the library also animates the
        // child down to its refresh position.
        this.refreshing = refreshing;
        if (!refreshing) {
            pull = 0;
            View child = target();
            if (child != null) child.setTranslationY(0);
        }
        invalidate();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = target();
        if (child != null) {
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = target();
        if (child != null) {
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = target();
        if (!isEnabled() || refreshing || child == null || child.canScrollVertically(-1)) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) dragging = true;
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = target();
        if (child == null || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pull = Math.max(0, (ev.getY() - downY) / 2);
                child.setTranslationY(pull);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pull >= threshold) {
                    refreshing = true;
                    child.setTranslationY(threshold);
                    if (listener != null) listener.onRefresh();
                } else {
                    setRefreshing(false);
                }
                return true;
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshing || pull > 0) {
            float radius = threshold / 6f;
            canvas.drawCircle(getWidth() / 2f, Math.min(pull, threshold) / 2f, radius, paint);
        }
    }
}
