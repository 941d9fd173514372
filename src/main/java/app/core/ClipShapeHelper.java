package app.core;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Clips a view's canvas to a path built from a shape appearance and the given bounds.
 */
public abstract class ClipShapeHelper {

  public boolean clipEnabled;

  public BaseConfig shapeAppearance;
  public RectF bounds;
  public final Path clipPath;

  public ClipShapeHelper() {
    this.clipEnabled = false;
    this.bounds = new RectF();
    this.clipPath = new Path();
  }

  public ClipShapeHelper(Object marker) {
    this();
  }

  public boolean isClipEnabled() {
    return clipEnabled;
  }

  public void setClipEnabled(@NonNull View host, boolean clipEnabled) {
    if (clipEnabled != this.clipEnabled) {
      this.clipEnabled = clipEnabled;
      onInvalidate(host);
    }
  }

  public void setShapeAppearance(@NonNull View host, @Nullable BaseConfig shapeAppearance) {
    this.shapeAppearance = shapeAppearance;
    updatePath();
    onInvalidate(host);
  }

  public void setBounds(@NonNull View host, @NonNull RectF bounds) {
    this.bounds = bounds;
    updatePath();
    onInvalidate(host);
  }

  public abstract boolean isClippingRequired();

  public abstract void onInvalidate(@NonNull View host);

  private void updatePath() {
    if (!bounds.isEmpty() && shapeAppearance != null) {
      ShapePathBuilder.getInstance().calculatePath(
          shapeAppearance, 1.0f, bounds, clipPath);
    }
  }

  /**
   * Draws through the given renderer, clipped to the shape path when clipping is required and
   * the path is not empty.
   */
  public void drawClipped(@NonNull Canvas canvas, @NonNull CanvasRenderer drawable) {
    if (!isClippingRequired() || clipPath.isEmpty()) {
      drawable.draw2(canvas);
      return;
    }

    canvas.save();
    canvas.clipPath(clipPath);
    drawable.draw2(canvas);
    canvas.restore();
  }
}
