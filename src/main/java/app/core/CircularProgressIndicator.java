/*
 * Implements a circular progress view on top of ServiceController, with a SizedView as its spec.
 * The constructor chain ends by installing circular indeterminate and determinate drawables built
 * from that shared spec, so later changes to the spec reach both. Layout and the direction setter
 * recompute spec.useRatio from the direction mode and the layout direction. Size changes fit both
 * drawables to the padded area, and the color setters mark the spec stale through invalidateSpec.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class CircularProgressIndicator extends ServiceController<SizedView> {


  /**
   * Default style resource passed to the superclass as the last constructor argument.
   */
  public static final int DEFAULT_STYLE = ResourceIds23.circularIndicatorStyle;

  @Retention(RetentionPolicy.SOURCE)
  public @interface IndeterminateAnimationType {}

  @Retention(RetentionPolicy.SOURCE)
  public @interface IndicatorDirection {}

  public static final int STYLE_DETERMINATE = 0;
  public static final int STYLE_INDETERMINATE = 1;
  public static final int ANIMATION_DEFAULT = STYLE_DETERMINATE;

  /**
   * Direction modes stored in spec.ratioMode; onLayout and setIndicatorDirection map each one to
   * useRatio.
   */
  public static final int DIRECTION_DEFAULT = 0;
  public static final int DIRECTION_COUNTERCLOCKWISE = 1;
  public static final int DIRECTION_CLOCKWISE = 2;
  public static final int DIRECTION_BOTH = 3;



  public CircularProgressIndicator(Context context) {
    this(context, null);
  }

  public CircularProgressIndicator(Context context, AttributeSet attrs) {
    // Uses the indicator style attribute from the theme as the default style attribute.
    this(context, attrs, ResourceIds20.circularIndicatorStyleAttr);
  }

  public CircularProgressIndicator(
          Context context,
          AttributeSet attrs,
          int defStyleAttr) {
    super(
            context,
            attrs,
            defStyleAttr,
            DEFAULT_STYLE);

    // Runs after super so that spec already exists when the drawables read it.
    initDrawables();
  }

  @Override
  public SizedView createSpec(
      Context context, AttributeSet attrs) {
    return new SizedView(context, attrs);
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    // After the base layout, the flag is set as follows. Mode 2 (clockwise) gives true under RTL
    // and false under LTR, mode 1 gives true in both, mode 3 gives true only under LTR, and mode 0
    // gives false.
    super.onLayout(changed, l, t, r, b);

    // Recomputes the flag from the direction mode and the layout direction.
    spec.useRatio = spec.ratioMode == DIRECTION_COUNTERCLOCKWISE
        || ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
            && spec.ratioMode == DIRECTION_CLOCKWISE
        || ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR
            && spec.ratioMode == DIRECTION_BOTH;
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Bounds exclude padding; for example, w = 100 with 8 px left and right padding leaves a
    // drawable width of 84, placed at 0 rather than at the padding offset.
    int horizontalInset = getPaddingLeft() + getPaddingRight();
    int verticalInset = getPaddingTop() + getPaddingBottom();
    int availableDrawingWidth = w - horizontalInset;
    int availableDrawingHeight = h - verticalInset;

    Drawable indeterminateDrawable = getIndeterminateDrawable();
    // Either drawable may be null here, in which case its bounds are left unset.
    if (indeterminateDrawable != null) {
      indeterminateDrawable.setBounds(
          /* left= */ 0, /* top= */ 0, availableDrawingWidth, availableDrawingHeight);
    }

    Drawable progressDrawable = getProgressDrawable();
    if (progressDrawable != null) {
      progressDrawable.setBounds(0, 0, availableDrawingWidth, availableDrawingHeight);
    }
  }

  private void initDrawables() {
    setIndeterminateDrawable(IndeterminateDrawable.createCircular(getContext(), spec));
    setProgressDrawable(DeterminateDrawable.createCircular(getContext(), spec));
  }

  @Override
  public void setProgressColors(int... colors) {
    super.setProgressColors(colors);
    // Marks the spec stale so the new colors are picked up; unlike setTrackColor, no invalidate is
    // issued here.
    spec.invalidateSpec();
  }

  @Override
  public void setTrackColor(int color) {
    super.setTrackColor(color);
    spec.invalidateSpec();
    // Requests a redraw so the new track color shows at once.
    invalidate();
  }

  public  int getIndicatorSize() {
    // Returns spec.orientation, the same value setIndicatorSize writes.
    return spec.orientation;
  }

  public  void setIndicatorSize(int size) {
    // Returning on an unchanged value avoids swapping the animator without need.
    if (spec.orientation == size) {
      return;
    }
    // A change while an indeterminate indicator is visible is refused with IllegalStateException,
    // so callers must hide it or leave indeterminate mode first.
    if (isVisibleToUser() && isIndeterminate()) {
      throw new IllegalStateException(CipherReflectionUtil.decodeStringWithXor("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x5df5)));
    }
    spec.orientation = size;
    spec.invalidateSpec();
    // Value 0 selects BasicCircularAnimator and any other value selects CircularProgressAnimator
    // as the driver of the indeterminate drawable.
    if (size == STYLE_DETERMINATE) {
      getIndeterminateDrawable().setAnimatorDriver(new BasicCircularAnimator(spec));
    } else {
      getIndeterminateDrawable().setAnimatorDriver(new CircularProgressAnimator(getContext(), spec));
    }
    invalidate();
  }

  public  int getIndicatorDirection() {
    return spec.ratioMode;
  }

  public  void setIndicatorDirection( int indicatorDirection) {
    spec.ratioMode = indicatorDirection;
    // Same rule as onLayout, applied at once so the direction takes effect without waiting for the
    // next layout.
    spec.useRatio = indicatorDirection == DIRECTION_COUNTERCLOCKWISE
        || ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
            && spec.ratioMode == DIRECTION_CLOCKWISE
            || ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR
            && indicatorDirection == DIRECTION_BOTH;
    invalidate();
  }

  @Override
  public void setProgressAnimated(int progressLevel, boolean animated) {
    // Progress updates are dropped while the spec value is 0 and the view is indeterminate; a null
    // spec lets the call through to the superclass.
    if (spec != null && spec.orientation == STYLE_DETERMINATE && isIndeterminate()) {
      return;
    }
    super.setProgressAnimated(progressLevel, animated);
  }

}
