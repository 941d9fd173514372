package app.core;

import android.graphics.RectF;

/**
 * Chooses scale-to-fit strategies for a source and target rectangle to achieve common fitting and filling goals.
 */
public class ScaleFit {

  public static final ShapeBuilder FIT_WITHIN = new RectScaleStrategy();

  public static final ShapeBuilder FIT_OUTSIDE = new FitWithin();

  /**
   * Calculates the ScaleStrategy for a desired scaleType, and the sourceRect and targetRect to arrive at that scale.
   *
   * @param scaleType The ScaleType to use to choose a ScaleStrategy.
   * @param rotated Indicates whether sourceRect is rotated 90 degrees such as in the case of having the width and height
   * swapped.
   * @param sourceRect The source rect being scaled from.
   * @param targetRect The target rect being scaled to.
   * @return The ScaleStrategy that will be used to achieve the particular fit.
   */
  public static ShapeBuilder chooseScale(int scaleType, boolean rotated, RectF sourceRect, RectF targetRect) {
    switch (scaleType) {
      case 0:
        return fitsWithin(rotated, sourceRect, targetRect) ? FIT_WITHIN : FIT_OUTSIDE;
      case 1:
        return FIT_WITHIN;
      case 2:
        return FIT_OUTSIDE;
      default:
        throw new IllegalArgumentException(
            CryptoUtil2.decodeXor("", (short) (KeyProviderB.getKey() ^ 0xffffc5b7)) + scaleType);
    }
  }

  public static boolean fitsWithin(boolean rotated, RectF sourceRect, RectF targetRect) {
    final float sourceWidth = sourceRect.width();
    final float sourceHeight = sourceRect.height();
    final float targetWidth = targetRect.width();
    final float targetHeight = targetRect.height();
    return rotated ? (sourceWidth * targetHeight) / targetWidth >= sourceHeight
        : (sourceHeight * targetWidth) / sourceWidth >= targetHeight;
  }
}
