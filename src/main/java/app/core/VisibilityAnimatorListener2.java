package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Sets the alpha at the start and end of a show or hide animation and notifies the content
 * once it is shown.
 */
public class VisibilityAnimatorListener2 extends AnimatorListenerAdapter {
  public final SearchTransition view;
  public final boolean visible;

  public VisibilityAnimatorListener2(SearchTransition view, boolean visible) {
    this.view = view;
    this.visible = visible;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    SearchTransition.applyAlpha(view, visible ? 0.0F : 1.0F);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    SearchTransition.applyAlpha(view, visible ? 1.0F : 0.0F);
    if (visible) {
      SearchTransition.getContentView(view).clearClipPath();
    }
  }
}
