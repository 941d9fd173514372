/*
 * Fades a view on each animation frame: the animator's current value goes through
 * TransitionMath.lerp with the four fixed bounds, and the target view takes the result as its
 * alpha.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Sets a view's alpha from the current animated value.
 *
 */
public class AlphaAnimationListener implements ValueAnimator.AnimatorUpdateListener {

  public final float a;
  public final float b;
  public final float x1;
  public final float x2;
  public final View target;

  public AlphaAnimationListener(View v, float a, float b, float x1, float x2) {
    super();
    this.target = v;
    this.a = a;
    this.b = b;
    this.x1 = x1;
    this.x2 = x2;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The animator must produce Float values, or this cast throws.
    float t = (Float)animation.getAnimatedValue();
    float v = TransitionMath.lerp(a, b, x1, x2, t);
    target.setAlpha(v);
  }
}
