/*
 * Tracks one show or hide animation of a FloatingActionButtonView on its ToggleOwner.
 * onAnimationStart makes the view visible and records the running animator with state 1, and
 * onAnimationEnd resets the state to 0 and clears the animator.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ToggleAnimatorListener extends AnimatorListenerAdapter {
  public final ToggleOwner owner;
  public final boolean show;
  public final LifecycleListener callback;
  public boolean cancelled;

  public ToggleAnimatorListener(ToggleOwner owner, boolean show,
                                LifecycleListener callback) {
    this.owner = owner;
    this.show = show;
    this.callback = callback;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    FloatingActionButtonView fab = owner.view;
    fab.setVisibilityInternal(View.VISIBLE, show);
    ToggleOwner.setAnimState(owner, 1);
    ToggleOwner.setCurrentAnimator(owner, animation);
    // The flag is reset here so that a listener reused for a new run is not blocked by an earlier
    // cancel.
    cancelled = false;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    cancelled = true;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    ToggleOwner.setAnimState(owner, 0);
    ToggleOwner.setCurrentAnimator(owner, null);
    // Android calls onAnimationEnd after onAnimationCancel as well, so this flag keeps a cancelled
    // run from applying the final visibility or calling onStop.
    if (!cancelled) {
      FloatingActionButtonView fab = owner.view;
      fab.setVisibilityInternal(show ? View.GONE : View.INVISIBLE, show);
      if (callback != null) {
        callback.onStop();
      }
    }
  }
}
