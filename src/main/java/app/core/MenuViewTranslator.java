/*
 * Runnable that, when run, asks a ToolbarHost for an action menu view's horizontal translation
 * from a fixed offset and direction flag, then sets that translation on the view.
 */
package app.core;

import androidx.appcompat.widget.ActionMenuView;

/** Applies a computed horizontal translation to an action menu view. */
public class MenuViewTranslator implements Runnable {
  public final ToolbarHost animator;
  public final ActionMenuView menuView;
  public final int translationOffset;
  public final boolean isRtl;

  public MenuViewTranslator(
      ToolbarHost animator, ActionMenuView menuView, int translationOffset, boolean isRtl) {
    this.animator = animator;
    this.menuView = menuView;
    this.translationOffset = translationOffset;
    this.isRtl = isRtl;
  }

  @Override
  public void run() {
    menuView.setTranslationX(animator.computeTranslation(menuView, translationOffset, isRtl));
  }
}
