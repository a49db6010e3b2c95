/*
 * Hides the go-to-top button once its animation ends; the start, repeat and cancel callbacks only
 * reject a null animator. Android's Animator calls onAnimationEnd after onAnimationCancel, so a
 * cancelled animation also hides the button.
 */
package app.ui.list;

import android.animation.Animator;

import app.binding.PlaylistBaseBinding;

import c.g.b.e.e.a.Extensions;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.internal.Intrinsics;

public final class GoToTopAnimatorListener implements Animator.AnimatorListener {
    public final ListWallpaperFragment fragment;

    public GoToTopAnimatorListener(ListWallpaperFragment listWallpaperFragment) {
        this.fragment = listWallpaperFragment;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if (animator == null) {
            Intrinsics.checkNotNullParameter(animator, "animator");
            throw null;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (animator == null) {
            Intrinsics.checkNotNullParameter(animator, "animator");
            throw null;
        }
        // The binding is read when the animation ends, not when the listener is built, so it
        // reflects the fragment's view at that moment.
        ShapeableImageView shapeableImageView = this.fragment.getBinding().goToTop;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "dataBinding.goToTop");
        Extensions.setInvisible(shapeableImageView, true);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        if (animator == null) {
            Intrinsics.checkNotNullParameter(animator, "animator");
            throw null;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (animator == null) {
            Intrinsics.checkNotNullParameter(animator, "animator");
            throw null;
        }
    }
}
