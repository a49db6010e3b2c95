/*
 * Holds final references to the wallpaper setup screen's views: a frame-based app bar with back
 * and setup buttons, title texts, a list, a prompt for when there is no wallpaper, and a button
 * that sets the wallpaper. The subclass resolves each view, and the constructor stores it once.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WallpaperSetupBinding extends ViewDataBinding {

    /**
     * Typed as FrameLayout, unlike the AppBarLayout fields of the same name in other bindings, so
     * app-bar APIs are not available on it.
     */
    public final android.widget.FrameLayout appBarLayout;
    public final android.widget.ImageButton backButton;
    public final android.widget.TextView noWallpaperPrompt;
    public final android.widget.TextView periodicTv;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.google.android.material.button.MaterialButton setWallpaperButton;
    public final android.widget.ImageButton setupButton;
    public final android.widget.TextView titleSetWallpaper;
    public final android.widget.TextView titleTv;

    /**
     * Each view is assigned as passed, after the superclass receives the binding component, root
     * and field count.
     */
    public WallpaperSetupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout appBarLayout
        , android.widget.ImageButton backButton
        , android.widget.TextView noWallpaperPrompt
        , android.widget.TextView periodicTv
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.google.android.material.button.MaterialButton setWallpaperButton
        , android.widget.ImageButton setupButton
        , android.widget.TextView titleSetWallpaper
        , android.widget.TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.backButton = backButton;
        this.noWallpaperPrompt = noWallpaperPrompt;
        this.periodicTv = periodicTv;
        this.recyclerView = recyclerView;
        this.setWallpaperButton = setWallpaperButton;
        this.setupButton = setupButton;
        this.titleSetWallpaper = titleSetWallpaper;
        this.titleTv = titleTv;
    }
}
