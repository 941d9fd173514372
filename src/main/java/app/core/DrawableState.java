/*
 * Constant state that reports no changing configurations and whose newDrawable returns
 * EmptyDrawable's shared instance.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class DrawableState extends Drawable.ConstantState {
  public DrawableState() {
  }

  @Override
  public final int getChangingConfigurations() {
    return 0;
  }

  @Override
  public final Drawable newDrawable() {
    return EmptyDrawable.getInstance();
  }
}
