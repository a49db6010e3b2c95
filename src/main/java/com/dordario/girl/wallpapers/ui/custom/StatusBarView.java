/*
 * Blank view whose height is always measured as the status bar size from DeviceMetrics, while its
 * width follows the parent's measure spec.
 */
package com.dordario.girl.wallpapers.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.device.DeviceMetrics;

public final class StatusBarView extends View {
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DeviceMetrics.instance.getStatusBarSize(), MeasureSpec.EXACTLY));
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
