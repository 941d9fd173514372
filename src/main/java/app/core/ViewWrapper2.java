/*
 * A FrameLayout that hands every Paintable call, including overlay color, drawable, reveal circle,
 * clearing and invalidation, to a CircularRevealHelper built around this view. draw and isOpaque
 * go through the helper when it exists, while draw3 and isOpaque2 expose the plain FrameLayout
 * behaviour by calling the superclass directly.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewWrapper2 extends FrameLayout implements Paintable{
   public final CircularRevealHelper delegate = new CircularRevealHelper(this);

   public ViewWrapper2(Context context) {
      this(context, (AttributeSet)null);
   }

   public ViewWrapper2(Context context, AttributeSet attrs) {
      super(context, attrs);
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
   public RevealCircle getRenderer() {
      return delegate.yGW();
   }

   @Override
   public void setTarget(RevealCircle revealInfo) {
      delegate.bGW(revealInfo);
   }

   @Override
   public int getOverlayColor() {
      return delegate.lGW();
   }

   @Override
   public void setOverlayColor(int color) {
      delegate.nGW(color);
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
      // delegate is assigned only after the FrameLayout constructor returns, so a call made during
      // superclass construction sees null and falls back to the default drawing.
      if (delegate != null) {
         delegate.GGW(canvas);
      } else {
         super.draw(canvas);
      }

   }

   @Override
   public void draw3(Canvas canvas) {
      // Calls FrameLayout.draw directly and skips the helper entirely.
      super.draw(canvas);
   }

   @Override
   public boolean isOpaque() {
      // Uses the same null fallback as draw, so opacity comes from FrameLayout until delegate is
      // assigned.
      return delegate != null ? delegate.CGW() : super.isOpaque();
   }

   @Override
   public boolean isOpaque2() {
      return super.isOpaque();
   }
}
