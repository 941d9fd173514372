/*
 * Once a toolbar animation ends without cancellation, writes ToolbarHost's visible count back to
 * it and lays out the ActionMenuView with the stored offset and flag.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

public class ToolbarAnimatorListener extends AnimatorListenerAdapter {
  public boolean cancelled;
  public final boolean flag;
  public final int offset;
  public final ToolbarHost owner;
  public final ActionMenuView toolbar;

  public ToolbarAnimatorListener(ToolbarHost owner, ActionMenuView toolbar, int offset, boolean flag) {
    this.owner = owner;
    this.toolbar = toolbar;
    this.offset = offset;
    this.flag = flag;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    // Never reset, so after one cancellation this listener skips every later end callback.
    cancelled = true;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (!cancelled) {
      // Read before setVisibleCount writes the same count back; true when the count is nonzero.
      boolean collapsedExpandedChild = ToolbarHost.getVisibleCount(this.owner) != 0;
      ToolbarHost owner = this.owner;
      owner.setVisibleCount(ToolbarHost.getVisibleCount(owner));
      ToolbarHost.applyLayout(this.owner, toolbar, offset, flag, collapsedExpandedChild);
    }
  }
}
