/*
 * Gives animator listeners no-op cancel and repeat callbacks, so subclasses implement only start
 * and end; a null animation still raises an exception through the Kotlin null check.
 */
package app.util;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

public abstract class EmptyAnimatorListener implements Animator.AnimatorListener {

  @Override
  public void onAnimationCancel(Animator animation) {
    if (animation == null) {
      Intrinsics.checkNotNullParameter(null, "animation");
      throw null;
    }
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
    if (animation == null) {
      Intrinsics.checkNotNullParameter(null, "animation");
      throw null;
    }
  }
}
