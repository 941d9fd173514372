/*
 * When an animation ends, sets the view's scale back to the stored scaleX and scaleY; Animator
 * also calls onAnimationEnd after a cancel, so the view ends at these values either way.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ScaleResetListener extends AnimatorListenerAdapter {
   public final View view;
   public final float scaleX;
   public final float scaleY;

   public ScaleResetListener(View view, float scaleX, float scaleY) {
      this.view = view;
      this.scaleX = scaleX;
      this.scaleY = scaleY;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      this.view.setScaleX(this.scaleX);
      this.view.setScaleY(this.scaleY);
   }
}
