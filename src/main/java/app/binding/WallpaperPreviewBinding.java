/*
 * Holds the two TextClock views of a wallpaper preview layout, one for the date and one for the
 * hour. The constructor stores them once from views a subclass supplies.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WallpaperPreviewBinding extends ViewDataBinding {

    public final android.widget.TextClock previewDate;
    public final android.widget.TextClock previewHour;

    public WallpaperPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextClock previewDate
        , android.widget.TextClock previewHour
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewDate = previewDate;
        this.previewHour = previewHour;
    }
}
