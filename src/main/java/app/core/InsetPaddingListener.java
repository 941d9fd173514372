/*
 * Adds system window insets to a view's padding, then hands over to an optional delegate. The
 * bottom inset is added if padBottom is set, and the left and right insets if their flags are set.
 * The padded values are applied to the view, and the delegate receives the same padding object
 * after the change.
 */
package app.core;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;


/**
 * Wrapper for a {@link InsetsListener2} which adds padding based on specific insets.
 */
public class InsetPaddingListener implements InsetsListener2 {

  public final boolean padBottom;
  public final boolean consumeLeft;
  public final boolean consumeRight;
  public final InsetsListener2 delegate;

  public InsetPaddingListener(
          boolean padBottom, boolean consumeLeft, boolean consumeRight, InsetsListener2 delegate) {
    this.padBottom = padBottom;
    this.consumeLeft = consumeLeft;
    this.consumeRight = consumeRight;
    this.delegate = delegate;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(
          View view, WindowInsetsCompat insets, InsetsPadding initialPadding) {
    if (padBottom) {
      initialPadding.bottom += insets.getSystemWindowInsetBottom();
    }
    // In RTL layouts the left inset pads the end and the right inset pads the start; in LTR
    // layouts it is the reverse.
    boolean rtl = SlideTransition.isRtl(view);
    if (consumeLeft) {
      if (rtl) {
        initialPadding.end += insets.getSystemWindowInsetLeft();
      } else {
        initialPadding.start += insets.getSystemWindowInsetLeft();
      }
    }
    if (consumeRight) {
      if (rtl) {
        initialPadding.start += insets.getSystemWindowInsetRight();
      } else {
        initialPadding.end += insets.getSystemWindowInsetRight();
      }
    }
    initialPadding.applyToView(view);
    if (delegate != null) {
      return delegate.onApplyWindowInsets(view, insets, initialPadding);
    }
    return insets;
  }

}
