/*
 * Pushes each frame's animated value from a ValueAnimator into the animationTarget of the
 * DateInputView it was built with.
 */
package app.core;

import android.animation.ValueAnimator;

public class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

  public final DateInputView owner;

  public AnimatorUpdater(DateInputView view) {
    this.owner = view;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    // The cast expects a float animator; a different value type would throw ClassCastException on
    // every frame.
    owner.animationTarget.setAnimatedValue((Float) animation.getAnimatedValue());
  }
}
