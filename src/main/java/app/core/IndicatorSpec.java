/*
 * Holds the style values shared by progress indicators, read once from styled attributes in the
 * constructor: size, track thickness, two mode flags, the indicator colors and a track color.
 * Subclasses decide what invalidateSpec does.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

public abstract  class IndicatorSpec {
  public int indicatorColor;
  public int[] indicatorColors = new int[0];
  public int indicatorSize;
  public int trackThickness;
  public int indeterminateFlag;
  public int trackFlag;

  public IndicatorSpec(
      Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes) {
    int defaultSize = context.getResources().getDimensionPixelSize(ResourceIds5.defaultIndicatorSize);
    TypedArray attributes =
            ThemedArrayFactory.obtainStyledAttributes(context, attrs, ButtonStyleable.progressIndicator, defStyleAttr, defStyleRes);

    indicatorSize = TintResolver.getDimensionPixelSize(context, attributes, ButtonStyleable.progressIndicatorSize, defaultSize);
    // Caps the thickness at half the size; for example, size 48 with thickness 30 gives 24.
    trackThickness = Math.min(TintResolver.getDimensionPixelSize(context, attributes, ButtonStyleable.progressTrackThickness, 0), indicatorSize / 2);

    indeterminateFlag = attributes.getInt(ButtonStyleable.progressIndeterminateMode, 0);
    trackFlag = attributes.getInt(ButtonStyleable.progressTrackMode, 0);

    // loadColors must run first, because loadTrackColor falls back to indicatorColors[0].
    loadColors(context, attributes);
    loadTrackColor(context, attributes);

    // Recycled only after both loaders, since both read from this array.
    attributes.recycle();
  }

  private void loadColors(Context context, TypedArray attributes) {
    // With no color attribute, the array holds one color taken from the theme attribute, or -1
    // when the theme has none.
    if (!attributes.hasValue(ButtonStyleable.progressIndicatorColor)) {
      indicatorColors = new int[] {ThemeColors.resolveContextColorOrDefault(context, ResourceIds20.indicatorColorAttr, -1)};
      return;
    }

    // A direct color value gives a one-element array, while a resource reference is read as an
    // integer array, and an empty array is rejected with IllegalArgumentException.
    if (attributes.peekValue(ButtonStyleable.progressIndicatorColor).type != TypedValue.TYPE_REFERENCE) {
      indicatorColors = new int[] {attributes.getColor(ButtonStyleable.progressIndicatorColor, -1)};
    } else {
      indicatorColors = context.getResources().getIntArray(attributes.getResourceId(ButtonStyleable.progressIndicatorColor, -1));
      if (indicatorColors.length == 0) {
        String string = CryptoUtil2.decodeShiftString("", (short) (RandomState.getSeed() ^ 0x22a5));
        throw new IllegalArgumentException(string);
      }
    }
  }

  private void loadTrackColor(Context context, TypedArray attributes) {
    if (attributes.hasValue(ButtonStyleable.progressTrackColor)) {
      indicatorColor = attributes.getColor(ButtonStyleable.progressTrackColor, -1);
    } else {
      // Without an explicit track color, the first indicator color is used with its alpha scaled
      // by the theme's disabledAlpha; the default 0.2 gives 51 of 255.
      indicatorColor = indicatorColors[0];
      TypedArray disAlpha = context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.disabledAlpha	});
      float disabledAlpha = disAlpha.getFloat(0, 0.2f);
      disAlpha.recycle();
      indicatorColor = ThemeColors.withAlphaScale(indicatorColor, (int) (disabledAlpha * 255));
    }
  }

  public boolean isIndeterminate() {
    // Any nonzero mode counts as on; the same holds for trackFlag below.
    return indeterminateFlag != 0;
  }

  public boolean isTrackEnabled() {
    return trackFlag != 0;
  }

  public abstract  void invalidateSpec();
}
