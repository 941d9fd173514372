/*
 * A CoordinatorLayout that routes drawing, opacity, overlay color, drawable and reveal circle
 * through a CircularRevealHelper built around the layout itself. superDraw and superIsOpaque give
 * the plain CoordinatorLayout behaviour without going through the helper.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ScrimCoordinatorLayout extends CoordinatorLayout implements Paintable {
  public final CircularRevealHelper delegate = new CircularRevealHelper(this);

  public ScrimCoordinatorLayout(final Context context) {
    this(context, null);
  }

  public ScrimCoordinatorLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void clear() {
    delegate.buildBitmapCache();
  }

  @Override
  public void invalidateSelf() {
    delegate.destroyBitmapCache();
  }

  @Override
  public void setTarget(RevealCircle target) {
    delegate.setRevealCircle(target);
  }

  @Override
  public RevealCircle getRenderer() {
    return delegate.getRevealCircle();
  }

  @Override
  public void setOverlayColor(int color) {
    delegate.setOverlayColor(color);
  }

  @Override
  public int getOverlayColor() {
    return delegate.getOverlayColor();
  }

  @Override
  public Drawable getDrawable() {
    return delegate.getDrawable();
  }

  @Override
  public void setDrawable(Drawable drawable) {
    delegate.setDrawable(drawable);
  }

  @Override
  public void draw(Canvas canvas) {
    // Field initializers run only after the CoordinatorLayout constructor returns, so a draw
    // triggered during construction sees a null delegate and falls back to the default drawing.
    if (delegate != null) {
      delegate.draw(canvas);
    } else {
      super.draw(canvas);
    }
  }

  // Draws the layout itself, bypassing the delegate.
  @Override
  public void superDraw(Canvas canvas) {
    super.draw(canvas);
  }

  @Override
  public boolean isOpaque() {
    // Uses the same construction-time guard as draw: before the delegate exists, the superclass
    // answers.
    if (delegate != null) {
      return delegate.isOpaque();
    } else {
      return super.isOpaque();
    }
  }

  // Opacity of the layout itself, bypassing the delegate.
  @Override
  public boolean superIsOpaque() {
    return super.isOpaque();
  }
}
