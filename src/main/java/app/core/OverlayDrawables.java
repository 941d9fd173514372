/*
 * Implements DrawableCallbacks by forwarding add and remove to the ViewOverlay of the given view,
 * fetched once in the constructor. Drawables are drawn on top of the view's content without taking
 * part in its layout.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

public class OverlayDrawables implements DrawableCallbacks {
   public final ViewOverlay overlay;

   public OverlayDrawables(View view) {
      this.overlay = view.getOverlay();
   }

   @Override
   public void add(Drawable drawable) {
      this.overlay.add(drawable);
   }

   @Override
   public void remove(Drawable drawable) {
      this.overlay.remove(drawable);
   }
}
