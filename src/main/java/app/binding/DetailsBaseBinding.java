/*
 * Holds typed, final references to the twenty-one views of the details screen, assigned once in
 * the constructor from arguments that DetailsBinding passes in. The first three arguments go
 * straight to ViewDataBinding. The rest are stored without checks, so a slot that mapBindings left
 * empty arrives as null and stays null in its field. Nothing in this class reads or changes the
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class DetailsBaseBinding extends ViewDataBinding {

    public final AppCompatImageView addToPlaylistButton;
    public final TextView addToPlaylistTv;
    public final ImageButton backButton;
    public final View backgroundView;
    public final FrameLayout containerAds;
    public final LinearLayout containerTop;
    /**
     * Same type as rootLayout; DetailsBinding fills this field from slot 7.
     */
    public final ConstraintLayout controllers;
    public final AppCompatImageButton downButton;
    public final TextView downButtonTv;
    public final FrameLayout favoriteButton;
    public final TextView favoriteTv;
    public final ImageView heartImageView;
    /**
     * Unlike the other fields, this is the layout root itself: DetailsBinding fills it from slot 0
     * and clears its plain tag.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView iconRewardedAd;
    public final ShapeableImageView imageViewAnimation;
    public final ProgressBar progressBar;
    public final AppCompatImageView setWallpaperBtn;
    public final TextView setWallpaperTv;
    public final ImageButton shareButton;
    public final TextView titleTv;
    public final ViewPager viewPager;

    /**
     * Parameter order differs from field order. The root comes in as rootLayout, right before
     * controllers, and both are ConstraintLayouts. The two FrameLayouts, ImageViews, ImageButtons
     * and AppCompatImageViews also share types, as do the TextViews, so a swap among them compiles
     * and binds the wrong view.
     */
    public DetailsBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView addToPlaylistButton, TextView addToPlaylistTv, ImageButton backButton, View backgroundView, FrameLayout containerAds, LinearLayout containerTop, ConstraintLayout rootLayout, ConstraintLayout controllers, AppCompatImageButton downButton, TextView downButtonTv, FrameLayout favoriteButton, TextView favoriteTv, ImageView heartImageView, ImageView iconRewardedAd, ShapeableImageView imageViewAnimation, ProgressBar progressBar, AppCompatImageView setWallpaperBtn, TextView setWallpaperTv, ImageButton shareButton, TextView titleTv, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.addToPlaylistButton = addToPlaylistButton;
        this.addToPlaylistTv = addToPlaylistTv;
        this.backButton = backButton;
        this.backgroundView = backgroundView;
        this.containerAds = containerAds;
        this.containerTop = containerTop;
        // rootLayout is assigned in its parameter position, between containerTop and controllers,
        // not in field order.
        this.rootLayout = rootLayout;
        this.controllers = controllers;
        this.downButton = downButton;
        this.downButtonTv = downButtonTv;
        this.favoriteButton = favoriteButton;
        this.favoriteTv = favoriteTv;
        this.heartImageView = heartImageView;
        this.iconRewardedAd = iconRewardedAd;
        this.imageViewAnimation = imageViewAnimation;
        this.progressBar = progressBar;
        this.setWallpaperBtn = setWallpaperBtn;
        this.setWallpaperTv = setWallpaperTv;
        this.shareButton = shareButton;
        this.titleTv = titleTv;
        this.viewPager = viewPager;
    }
}
