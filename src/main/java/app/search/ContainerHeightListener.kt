/*
 * Copies each animated Int value into containerFlowLayout's height and reassigns the same params
 * object so the new height takes effect.
 */
package app.search

import android.animation.ValueAnimator
import android.view.ViewGroup

class ContainerHeightListener(private val fragment: SearchFragment, private val layoutParams: ViewGroup.LayoutParams) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        layoutParams.height = animator.animatedValue as Int
        fragment.binding.containerFlowLayout.layoutParams = layoutParams
    }
}
