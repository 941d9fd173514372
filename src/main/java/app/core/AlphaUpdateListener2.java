/*
 * Forwards each frame of a ValueAnimator to the target bar's view as its alpha; the animated
 * values must be Float, or the cast fails.
 */
package app.core;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public class AlphaUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {

   public final TransientBar target;

   public AlphaUpdateListener2(@NonNull TransientBar target) {
      this.target = target;
   }

   @Override
   public void onAnimationUpdate(@NonNull ValueAnimator animation) {
      float alpha = (float) animation.getAnimatedValue();
      target.view.setAlpha(alpha);
   }
}
