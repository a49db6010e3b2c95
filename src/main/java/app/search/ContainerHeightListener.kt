package app.search

import android.animation.ValueAnimator
import android.view.ViewGroup

class ContainerHeightListener(private val value: SearchFragment, private val scrollView: ViewGroup.LayoutParams) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Throws if the animator does not produce Int values.
        scrollView.height = animator.animatedValue as Int
        // Reassigning the params applies the new height on each frame.
        value.dataBinding.containerFlowLayout.layoutParams = scrollView
    }
}
