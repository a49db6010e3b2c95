/*
 * Copies each animation frame's value, which must be a Float, into the detail fragment's
 * background view alpha.
 */
package app.preview

import android.animation.ValueAnimator

class BackgroundAlphaListener(private val owner: DetailFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        val alpha = it.animatedValue as Float
        owner.binding.backgroundView.alpha = alpha
    }
}
