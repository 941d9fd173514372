package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorEndListener5 extends AnimatorListenerAdapter {

  public final BadgeView owner;

  public AnimatorEndListener5(BadgeView badgeView) {
    this.owner = badgeView;
  }

  @Override public void onAnimationEnd(Animator animator) {
    owner.onAnimationFinished();
  }
}
