/*
 * Sets a view's alpha on every animation frame by passing the animator's current Float value and
 * the four stored bounds to TransitionMath.lerp.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public class AlphaFadeListener implements ValueAnimator.AnimatorUpdateListener {
  public final View view;
  public final float fromA;
  public final float fromB;
  public final float toA;
  public final float toB;

  public AlphaFadeListener(View view, float fromA, float fromB, float toA, float toB) {
        this.view = view;
        this.fromA = fromA;
        this.fromB = fromB;
        this.toA = toA;
        this.toB = toB;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values, or this cast throws a ClassCastException.
        this.view.setAlpha(TransitionMath.lerp(this.fromA, this.fromB, this.toA, this.toB, ((Float) animator.getAnimatedValue()).floatValue()));
    }
}
