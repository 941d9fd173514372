package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ScrimCoordinatorLayout extends CoordinatorLayout implements Paintable {
  public final RevealDelegate delegate = new RevealDelegate(this);

  public ScrimCoordinatorLayout(final Context context) {
    this(context, null);
  }

  public ScrimCoordinatorLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void buildCircularRevealCache() {
    delegate.buildBitmapCache();
  }

  @Override
  public void destroyCircularRevealCache() {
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
  public void setScrimColor(int color) {
    delegate.setOverlayColor(color);
  }

  @Override
  public int getScrimColor() {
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
