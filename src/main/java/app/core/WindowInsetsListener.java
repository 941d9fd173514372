/*
 * Applies system-bar insets to a view as padding and margins, following flags on InsetsHost, and
 * records the top, bottom and gesture values on the host. Padding starts from the view's current
 * values, and only the sides the host enables are replaced with base padding plus inset. Margins
 * change only when they differ, followed by one setLayoutParams call. The insets are returned
 * unchanged.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsListener implements InsetsListener2 {
  public final boolean eatBottomInsets;
  public final InsetsHost insetParent;

  public WindowInsetsListener(InsetsHost host, boolean consumeBottom) {
    this.insetParent = host;
    this.eatBottomInsets = consumeBottom;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, InsetsPadding padding) {
    Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
    Insets gestureInsets = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());

    // The top inset is recorded every time, whatever the flags.
    InsetsHost.setTop(insetParent, systemInsets.top);

    boolean rtl = ViewUtils.isRtl(view);
    int bottomPadding = view.getPaddingBottom();
    int leftPadding = view.getPaddingLeft();
    int rightPadding = view.getPaddingRight();


    if (InsetsHost.hasBottomInset(insetParent)) {
      // Takes the bottom from getSystemWindowInsetBottom rather than from systemInsets, and stores
      // it on the host before adding it to padding.bottom.
      InsetsHost.setBottomInset(insetParent, insets.getSystemWindowInsetBottom());
      bottomPadding = padding.bottom + InsetsHost.getBottomInset(insetParent);
    }
    if (InsetsHost.isPaddingLeft(insetParent)) {
      // Left-to-right, padding.end = 8 and a left inset of 24 give 32; right-to-left uses
      // padding.start instead.
      leftPadding = (rtl ? padding.start : padding.end) + systemInsets.left;
    }
    if (InsetsHost.isPaddingRight(insetParent)) {
      rightPadding = (rtl ? padding.end : padding.start) + systemInsets.right;
    }

    // The cast requires MarginLayoutParams and throws ClassCastException for any other kind.
    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    boolean hasChanged = false;
    if (InsetsHost.isMarginLeft(insetParent) && marginParams.leftMargin != systemInsets.left) {
      marginParams.leftMargin = systemInsets.left;
      hasChanged = true;
    }
    if (InsetsHost.isMarginRight(insetParent) && marginParams.rightMargin != systemInsets.right) {
      marginParams.rightMargin = systemInsets.right;
      hasChanged = true;
    }
    if (InsetsHost.isMarginTop(insetParent) && marginParams.topMargin != systemInsets.top) {
      marginParams.topMargin = systemInsets.top;
      hasChanged = true;
    }
    if (hasChanged) {
      view.setLayoutParams(marginParams);
    }

    // Top padding keeps its current value; the top inset reaches the view only through the margin
    // flag.
    view.setPadding(leftPadding,  view.getPaddingTop(), rightPadding, bottomPadding);

    if (eatBottomInsets) {
      InsetsHost.setGestureBottom(insetParent, gestureInsets.bottom);
    }
    // Marks the host not consumed whenever a bottom inset is tracked or the bottom gesture inset
    // was taken.
    if (InsetsHost.hasBottomInset(insetParent) || eatBottomInsets) {
      InsetsHost.setConsumed(insetParent, false);
    }
    return insets;
  }
}
