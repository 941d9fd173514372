/*
 * A LinearLayout that sends its reveal-related calls and its drawing to a CircularRevealHelper
 * built around this view. Each Paintable method forwards to one helper method. draw3 and isOpaque2
 * expose the plain LinearLayout drawing and opacity, which the overridden draw and isOpaque no
 * longer reach once the helper exists.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DelegatingView extends LinearLayout implements Paintable {

  /**
   * Created once per view with this view as its owner, and used by every Paintable method here.
   */
  public final CircularRevealHelper delegate;

  public DelegatingView(Context context) {
    this(context, null);
  }

  public DelegatingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Assigned only after super returns, so drawing or opacity queries made during the
    // LinearLayout constructor take the superclass path.
    delegate = new CircularRevealHelper(this);
  }

  @Override
  public void clear() {
    delegate.uGW();
  }

  @Override
  public void invalidateSelf() {
    delegate.mGW();
  }

  @Override
  public void setTarget(RevealCircle target) {
    delegate.bGW(target);
  }

  @Override
  public RevealCircle getRenderer() {
    return delegate.yGW();
  }

  @Override
  public void setOverlayColor(int color) {
    delegate.nGW(color);
  }

  @Override
  public int getOverlayColor() {
    return delegate.lGW();
  }

  @Override
  public Drawable getDrawable() {
    return delegate.rGW();
  }

  @Override
  public void setDrawable(Drawable drawable) {
    delegate.PGW(drawable);
  }

  @Override
  public void draw(Canvas canvas) {
    // The delegate is still null while the superclass constructor runs.
    if (delegate != null) {
      delegate.GGW(canvas);
    } else {
      super.draw(canvas);
    }
  }

  @Override
  public void draw3(Canvas canvas) {
    // Draws with the superclass implementation, bypassing the delegate.
    super.draw(canvas);
  }

  @Override
  public boolean isOpaque() {
    // This uses the same null guard as draw. It falls back to the superclass until the constructor
    // has assigned the delegate.
    return delegate != null
        ? delegate.CGW() : super.isOpaque();
  }

  @Override
  public boolean isOpaque2() {
    // Superclass opacity, bypassing the delegate.
    return super.isOpaque();
  }
}
