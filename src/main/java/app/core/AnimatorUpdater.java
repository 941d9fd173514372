package app.core;

import android.animation.ValueAnimator;

public class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

  public final Event owner;

  public AnimatorUpdater(Event view) {
    this.owner = view;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    owner.animationTarget.setAnimatedValue((Float) animation.getAnimatedValue());
  }
}
