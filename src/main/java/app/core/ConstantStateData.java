/*
 * Holds the shareable drawing state from which BackgroundDrawable instances are created: shape
 * references, colour lists, tint, transform values, dimensions and paint style. The copy
 * constructor lets a drawable diverge from this shared state. newDrawable wraps the state in a new
 * BackgroundDrawable that is marked as mutated.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ConstantStateData extends Drawable.ConstantState {
  public ShapeState shapeState;
  public BaseConfig shapeAppearance;
  public ColorFilter colorFilter;

  public ColorStateList fillColor = null;
  public ColorStateList strokeColor = null;
  public ColorStateList rippleColor = null;
  public ColorStateList textColor = null;

  public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

  public Rect tintPadding = null;

  public float scaleX = 1.0f;
  public float scaleY = 1.0f;
  public int alpha = 255;
  public float rotation = 0f;
  public float translationX = 0f;
  public float translationY = 0f;
  public int strokeWidth = 0;
  public int width = 0;
  public int height = 0;
  public int cornerRadius = 0;

  public boolean dirty = false;

  public float elevation;

  public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;

  public ConstantStateData(
      BaseConfig shapeAppearance,
      ShapeState shapeState) {
    this.shapeAppearance = shapeAppearance;
    this.shapeState = shapeState;
  }
  
  /**
   * Copies every field. Only tintPadding is cloned into a new Rect, so editing it on the copy
   * leaves the original untouched. Shapes, colour lists and the colour filter stay shared by
   * reference between both instances.
   */
  public ConstantStateData(ConstantStateData orig) {
    this.shapeAppearance = orig.shapeAppearance;
    this.shapeState = orig.shapeState;
    this.elevation = orig.elevation;
    this.colorFilter = orig.colorFilter;
    this.fillColor = orig.fillColor;
    this.strokeColor = orig.strokeColor;
    this.tintMode = orig.tintMode;
    this.textColor = orig.textColor;
    this.alpha = orig.alpha;
    this.scaleX = orig.scaleX;
    this.height = orig.height;
    this.strokeWidth = orig.strokeWidth;
    this.dirty = orig.dirty;
    this.scaleY = orig.scaleY;
    this.rotation = orig.rotation;
    this.translationX = orig.translationX;
    this.translationY = orig.translationY;
    this.width = orig.width;
    this.cornerRadius = orig.cornerRadius;
    this.rippleColor = orig.rippleColor;
    this.paintStyle = orig.paintStyle;
    if (orig.tintPadding != null) {
      this.tintPadding = new Rect(orig.tintPadding);
    }
  }

  @Override
  public Drawable newDrawable() {
    BackgroundDrawable drawable = new BackgroundDrawable(this);
    // Every drawable produced from this state is passed to setMutated with true before it is
    // returned.
    BackgroundDrawable.setMutated(drawable, true);
    return drawable;
  }

  @Override
  public int getChangingConfigurations() {
    // Returns 0, so no configuration-change bits are reported for this state.
    return 0;
  }
}
