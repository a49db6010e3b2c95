/*
 * Holds direct references to the views of a data-bound layout: a back button, a top container, a
 * GestureImageView, a preview checkbox and layout, and two text views. The constructor receives
 * every view already found and stores it in a public final field, so callers reach the views
 * without lookups.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class EditorBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final ConstraintLayout containerTop;
    public final GestureImageView imageViewFull;
    public final MaterialCheckBox previewCheckbox;
    public final FrameLayout previewLayout;
    public final TextView setWallpaperButton;
    public final TextView titleTv;

    /**
     * Passes the binding component, root and observed-field count on to ViewDataBinding, then
     * keeps each view; the references never change afterwards.
     */
    public EditorBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, ConstraintLayout containerTop, GestureImageView imageViewFull, MaterialCheckBox previewCheckbox, FrameLayout previewLayout, TextView setWallpaperButton, TextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.containerTop = containerTop;
        this.imageViewFull = imageViewFull;
        this.previewCheckbox = previewCheckbox;
        this.previewLayout = previewLayout;
        this.setWallpaperButton = setWallpaperButton;
        this.titleTv = titleTv;
    }
}
