/*
 * Takes a touch and the focused view, and on a press outside a focused EditText clears its focus
 * and hides the keyboard.
 */
package app.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Drops the focus of a text field, and its keyboard, when a touch lands outside it.
 */
public final class TouchFocusTracker {

    public static void handleTouchEvent(MotionEvent event, View focused) {
        if (event.getAction() != MotionEvent.ACTION_DOWN || !(focused instanceof EditText)) {
            return;
        }
        Rect bounds = new Rect();
        // Screen coordinates, matching getRawX and getRawY; the view's local bounds would not line
        // up with them.
        focused.getGlobalVisibleRect(bounds);
        if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
            focused.clearFocus();
            InputMethodManager imm = (InputMethodManager) focused.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
    }
}
