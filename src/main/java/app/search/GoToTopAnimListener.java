/*
 * Animator listener for the search screen's goToTop button. Once the animation finishes, it passes
 * true to Extensions.setInvisible for that button. Only onAnimationEnd acts. Every callback throws
 * a NullPointerException for a null animator before any view is touched.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;

import app.binding.SearchFragmentBinding;

import c.g.b.e.e.a.Extensions;

import com.google.android.material.imageview.ShapeableImageView;

public final class GoToTopAnimListener implements Animator.AnimatorListener {
    /**
     * Used only to reach the binding at the end of the animation, so the fragment's view must
     * still exist then.
     */
    public final SearchFragment fragment;

    public void onAnimationCancel(Animator animator) {
        if (animator == null) {
            Intrinsics.throwNpe("animator");
            throw null;
        }
    }

    /**
     * Android calls this after cancel too, so goToTop reaches setInvisible with true even when the animation
     * is cut short. The other callbacks only reject null.
     */
    public void onAnimationEnd(Animator animator) {
        if (animator != null) {
            SearchFragmentBinding binding = fragment.getBinding();
            // The button is read when the animation ends, not when the listener is built, so the
            // current binding is the one updated.
            ShapeableImageView goToTop = binding.goToTop;
            Intrinsics.checkExpressionValueIsNotNull(goToTop, "dataBinding.goToTop");
            Extensions.setInvisible(goToTop, true);
        } else {
            Intrinsics.throwNpe("animator");
            throw null;
        }
    }

    public void onAnimationRepeat(Animator animator) {
        if (animator == null) {
            Intrinsics.throwNpe("animator");
            throw null;
        }
    }

    public void onAnimationStart(Animator animator) {
        if (animator == null) {
            Intrinsics.throwNpe("animator");
            throw null;
        }
    }

    public GoToTopAnimListener(SearchFragment searchFragment) {
        fragment = searchFragment;
    }
}
