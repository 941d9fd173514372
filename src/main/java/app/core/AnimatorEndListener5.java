/*
 * Forwards the end of an animation to its TransientBar by calling onAnimationFinished when
 * onAnimationEnd fires.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorEndListener5 extends AnimatorListenerAdapter {

  public final TransientBar owner;

  public AnimatorEndListener5(TransientBar badgeView) {
    this.owner = badgeView;
  }

  @Override public void onAnimationEnd(Animator animator) {
    owner.onAnimationFinished();
  }
}
