/*
 * Animator listener for the search screen's containerFlowLayout. When the animation ends, it sets
 * the held layout params' height to MATCH_PARENT and applies them to that view. The start, repeat
 * and cancel callbacks only reject a null animator.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.binding.SearchFragmentBinding;

public final class ContainerLayoutAnimListener implements Animator.AnimatorListener {
    /**
     * This object is changed in place at the end, so whoever passed it in also sees the new
     * height.
     */
    public final ViewGroup.LayoutParams layoutParams;
    public final SearchFragment fragment;

    public void onAnimationCancel(Animator animator) {
        if (animator == null) {
            Intrinsics.throwNpe("animator");
            throw null;
        }
    }

    public void onAnimationEnd(Animator animator) {
        if (animator != null) {
            // The height is changed only after the animation finishes. The setLayoutParams call
            // below is what makes the view pick up the changed params.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            SearchFragmentBinding binding = fragment.getBinding();
            FrameLayout containerFlowLayout = binding.containerFlowLayout;
            Intrinsics.checkExpressionValueIsNotNull(containerFlowLayout, "dataBinding.containerFlowLayout");
            // The binding is fetched when the animation ends, so the fragment's view must still
            // exist at that point.
            containerFlowLayout.setLayoutParams(layoutParams);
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

    public ContainerLayoutAnimListener(SearchFragment searchFragment, ViewGroup.LayoutParams params) {
        layoutParams = params;
        fragment = searchFragment;
    }
}
