package app.util;

import android.animation.Animator;

import i.z.c.i_2;

/**
 * Only cancel and repeat get empty bodies. Subclasses must still supply start and end. A null
 * animation throws.
 */
public abstract class EmptyAnimatorListener implements Animator.AnimatorListener {

  @Override
  public void onAnimationCancel(Animator animation) {
    if (animation == null) {
      i_2.g("animation");
      throw null;
    }
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
    if (animation == null) {
      i_2.g("animation");
      throw null;
    }
  }
}
