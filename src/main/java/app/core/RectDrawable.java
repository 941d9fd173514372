/*
 * Drawable constant state that carries a RectF, which getRect and getBounds both return.
 * newDrawable builds a BaseDrawable from this state and invalidates it so it is redrawn.
 */
package app.core;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectDrawable extends ConstantStateData {

  public final RectF bounds;

  public static RectF getBounds(RectDrawable state) {
    return state.bounds;
  }

  public static RectF getRect(RectDrawable state) {
    return getBounds(state);
  }

  public RectDrawable(BaseConfig config, RectF bounds) {
    super(config, null);
    this.bounds = bounds;
  }

  public RectDrawable(RectDrawable state) {
    super(state);
    // The copy shares the same RectF object, so changes to its coordinates show in both states.
    bounds = state.bounds;
  }

  @Override public Drawable newDrawable() {
    BaseDrawable drawable = BaseDrawable.createFrom(this);
    drawable.invalidateSelf();
    return drawable;
  }
}
