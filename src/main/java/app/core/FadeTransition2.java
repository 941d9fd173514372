/*
 * Builds fade animators for entering and exiting content views, each driven by a 0-to-1
 * ValueAnimator. Per-frame updates go to an AlphaFadeListener given two from/end pairs. An end
 * listener receives the view's starting alpha. The alpha field supplies the entering end value.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class FadeTransition2 implements ViewAnimatorProvider {

  public float alpha = 1f;

  public FadeTransition2() {
  }

  public float getAlpha() {
    return alpha;
  }

  public void setAlpha(float alpha) {
    this.alpha = alpha;
  }

  @Override
  public Animator createEnterAnimator(ViewGroup view, View contentView) {
    // A fully transparent view is treated as having alpha 1, so a view at 0 yields 1 as both the
    // first end value and the value given to the end listener.
    float startAlpha = contentView.getAlpha() == 0f ? 1f : contentView.getAlpha();
    return createFadeAnimator(
            contentView, /*fromX=*/ 0f, /*endX=*/ startAlpha, /*fromY=*/ 0f, alpha, startAlpha);
  }

  @Override
  public Animator createExitAnimator(ViewGroup view, View contentView) {
    // The same zero-to-1 substitution applies. Exit runs the first pair from startAlpha to 0 and
    // the second from 0 to 1.
    float startAlpha = contentView.getAlpha() == 0f ? 1f : contentView.getAlpha();
    return createFadeAnimator(
        contentView,
        /*fromX=*/ startAlpha,
        /*endX=*/ 0f,
        /*fromY=*/ 0f,
        /*endY=*/1f,
        startAlpha);
  }

  public static Animator createFadeAnimator(
          View view, float fromX, float endX, float fromY, float endY, float startAlpha) {
    // The animator itself interpolates only 0 to 1. The listeners added below map that fraction
    // onto the view.
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0F, 1F);
    valueAnimator.addUpdateListener(new AlphaFadeListener(view, fromX, endX, fromY, endY));
    valueAnimator.addListener(new AlphaEndListener3(view, startAlpha));
    return valueAnimator;
  }
}
