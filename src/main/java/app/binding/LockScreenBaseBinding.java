/*
 * Holds direct references to the views of a data-bound layout: eight image views and a TextClock
 * named previewDateTime, which shows the current date and time as Android's TextClock does. All of
 * them are public final fields set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.databinding.ViewDataBinding;

public abstract class LockScreenBaseBinding extends ViewDataBinding {
    public final ImageView callGoogle;
    public final ImageView cameraGoogle;
    public final ImageView chromeGoogle;
    public final ImageView imageGoogle;
    public final ImageView messageGoogle;
    public final ImageView newsGoogle;
    public final ImageView photosGoogle;
    public final TextClock previewDateTime;
    public final ImageView storeGoogle;

    /**
     * Passes the binding component, root and observed-field count on to ViewDataBinding, then
     * stores each view for direct access.
     */
    public LockScreenBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView callGoogle, ImageView cameraGoogle, ImageView chromeGoogle, ImageView imageGoogle, ImageView messageGoogle, ImageView newsGoogle, ImageView photosGoogle, TextClock previewDateTime, ImageView storeGoogle) {
        super(bindingComponent, root, localFieldCount);
        this.callGoogle = callGoogle;
        this.cameraGoogle = cameraGoogle;
        this.chromeGoogle = chromeGoogle;
        this.imageGoogle = imageGoogle;
        this.messageGoogle = messageGoogle;
        this.newsGoogle = newsGoogle;
        this.photosGoogle = photosGoogle;
        this.previewDateTime = previewDateTime;
        this.storeGoogle = storeGoogle;
    }
}
