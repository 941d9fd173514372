/*
 * View spec that reads a minimum width, minimum height and mode from styled attributes, using
 * dimension resources as the defaults. The shorter constructors fill in the default style
 * attribute and default style resource.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class StyledWidget extends IndicatorSpec {
   public int minimumWidth;
   public int minimumHeight;
   public int mode;

   public StyledWidget(Context context, AttributeSet attrs) {
      this(context, attrs, ResourceIds20.DEFAULT_STYLE_ATTR);
   }

   public StyledWidget(Context context, AttributeSet attrs, int defStyleAttr) {
      this(context, attrs, defStyleAttr, DefaultStyles.DEFAULT_STYLE_RES);
   }

   public StyledWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      int defaultWidth = context.getResources().getDimensionPixelSize(ResourceIds5.DIM_MIN_WIDTH);
      int defaultHeight = context.getResources().getDimensionPixelSize(ResourceIds5.DIM_MIN_HEIGHT);
      TypedArray a = ThemedArrayFactory.obtainTypedArray(context, attrs, ButtonStyleable.STYLEABLE, defStyleAttr, defStyleRes);
      // The width is at least twice indicatorSize, which the superclass constructor has already
      // set. For example, a resolved width of 16 with indicatorSize 10 becomes 20.
      this.minimumWidth = Math.max(TintResolver.resolvePixelSize(context, a, ButtonStyleable.MIN_WIDTH, defaultWidth), 2 * this.indicatorSize);
      this.minimumHeight = TintResolver.resolvePixelSize(context, a, ButtonStyleable.MIN_HEIGHT, defaultHeight);
      this.mode = a.getInt(ButtonStyleable.MODE, 0);
      // The TypedArray is recycled only after all reads, and it must not be used after this call.
      a.recycle();
      this.invalidateSpec();
   }

   /**
    * Empty override, so the call at the end of the constructor does nothing in this final class.
    */
   @Override
   public void invalidateSpec() {
   }
}
