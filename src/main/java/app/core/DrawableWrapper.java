/*
 * Paints the owner Background's drawable, fetched through Background.getDrawable on every draw2
 * call, onto the given canvas.
 */
package app.core;

import android.graphics.Canvas;

public class DrawableWrapper implements CanvasRenderer {
  public final Background owner;

  public DrawableWrapper(Background owner) {
    this.owner = owner;
  }

  @Override
  public void draw2(Canvas canvas) {
    Background.getDrawable(owner).draw(canvas);
  }
}
