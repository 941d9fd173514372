/*
 * Clears the host controller's current animator once an animation finishes, by passing null to
 * AnimationController2's static setter.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener4
  extends AnimatorListenerAdapter
{
  public final AnimationController2 host;
  
  public AnimationEndListener4(AnimationController2 host)
  {
    this.host = host;
  }
  
  @Override
  public void onAnimationEnd(Animator animation)
  {
    AnimationController2.setCurrentAnimator(host, null);
  }
}
