/*
 * Static conversions between packed ARGB ints, linear RGB on a 0 to 100 scale, CIE XYZ and CIE
 * L*a*b*. The forward path runs channelToLinear, then the rgbToXyz product, then division by the
 * white point, then labF. labToArgb runs the reverse chain through labFInverse, xyzToRgb and
 * linearToChannel. No state is kept besides the constant tables.
 */
package app.core;

public class ColorUtils2 {

  /**
   * Row 1 gives Y, and its three weights sum to 1.0, so linear white (100, 100, 100) maps to Y =
   * 100.
   */
  public static final double[][] rgbToXyz = {
      {0.41233895, 0.35762064, 0.18051042 },
      {0.2126, 0.7152, 0.0722},
      {0.01932141, 0.11916382, 0.95034478 }
  };

  public static final double[][] xyzToRgb = {
      {3.2413774792388685, -1.5376652402851851, -0.49885366846268053},
      {-0.9691452513005321, 1.8758853451067872, 0.04156585616912061},
      {0.05562093689691305, -0.20395524564742123, 1.0571799111220335}
  };

  /**
   * Reference white in XYZ. Lab divides X, Y and Z by these values before applying labF.
   */
  public static final double[] whitePoint = {95.047, 100, 108.883};

  public static double[] getWhitePoint() {
    return whitePoint;
  }

  public static int linearRgbToArgb(double[] linearRgb) {
    return makeArgb(linearToChannel(linearRgb[0]), linearToChannel(linearRgb[1]),
        linearToChannel(linearRgb[2]));
  }

  public static int labToArgb(double l, double a, double b) {
    final double fy = (l + 16.0) / 116.0;
    final double fx = a / 500.0 + fy;
    final double fz = fy - b / 200.0;
    final double xNormalized = labFInverse(fx);
    final double yNormalized = labFInverse(fy);
    final double zNormalized = labFInverse(fz);
    final double[] white = getWhitePoint();
    final double x = xNormalized * white[0];
    final double y = yNormalized * white[1];
    final double z = zNormalized * white[2];
    return xyzToArgb(x, y, z);
  }

  /**
   * Only Y is needed for lightness. For 0xFFFFFFFF, Y is 100, yNormalized is 1 and labF gives 1,
   * so L* = 116 - 16 = 100. For black, labF gives 16/116, so L* is 0.
   */
  public static double argbToLstar(int color) {
    final double[] y = argbToXyz(color);
    final double yNormalized = y[1] / whitePoint[1];
    final double fy = labF(yNormalized);
    final double lStar = 116.0 * fy - 16;
    return lStar;
  }

  public static double yToLstar(double y) {
    return 116.0 * labF(y / 100.0) - 16.0;
  }

  /**
   * The result is gray because one channel value goes to red, green and blue. When r = g = b, Y
   * equals each linear channel. For example, L* 100 gives Y 100 and 0xFFFFFFFF.
   */
  public static int lstarToArgb(final double lstar) {
    final double y = lstarToY(lstar);
    final int component = linearToChannel(y);
    return makeArgb(component, component, component);
  }

  public static double lstarToY(final double lstar) {
    return labFInverse((lstar + 16.0) / 116.0) * 100;
  }

  public static double[] argbToXyz(int argb) {
    final double r = channelToLinear(red(argb));
    final double g = channelToLinear(green(argb));
    final double b = channelToLinear(blue(argb));
    return AngleMath.multiplyVector(new double[] { r, g, b }, rgbToXyz);
  }

  public static double[] argbToLab(int color) {
    final double r = channelToLinear(red(color));
    final double g = channelToLinear(green(color));
    final double b = channelToLinear(blue(color));
    final double[][] matrix = rgbToXyz;
    final double x = r * matrix[0][0] + g * matrix[0][1] + b * matrix[0][2];
    final double y = r * matrix[1][0] + g * matrix[1][1] + b * matrix[1][2];
    final double z = r * matrix[2][0] + g * matrix[2][1] + b * matrix[2][2];
    final double[] whitePoint = getWhitePoint();
    final double xNormalized = x / whitePoint[0];
    final double yNormalized = y / whitePoint[1];
    final double zNormalized = z / whitePoint[2];
    final double fx = labF(xNormalized);
    final double fy = labF(yNormalized);
    final double fz = labF(zNormalized);
    final double l = 116.0 * fy - 16;
    final double a = 500.0 * (fx - fy);
    final double b2 = 200.0 * (fy - fz);
    return new double[] { l, a, b2 };
  }

  public static int xyzToArgb(double x, double y, double z) {
    final double[][] matrix = xyzToRgb;
    final double linearR =
        matrix[0][0] * x + matrix[0][1] * y + matrix[0][2] * z;
    final double linearG =
        matrix[1][0] * x + matrix[1][1] * y + matrix[1][2] * z;
    final double linearB =
        matrix[2][0] * x + matrix[2][1] * y + matrix[2][2] * z;
    final int r = linearToChannel(linearR);
    final int g = linearToChannel(linearG);
    final int b = linearToChannel(linearB);
    return makeArgb(r, g, b);
  }

  public static double labF(final double t) {
    // Cube root above the threshold and a linear segment below it, so very dark values avoid the
    // steep slope of the cube root near zero.
    return t > 0.008856451679035631 ? Math.pow(t, 1.0 / 3.0)
        : (t * 903.2962962962963 + 16.0) / 116.0;
  }

  public static double labFInverse(final double t) {
    // Tests the cube against the same threshold as labF, so each branch undoes the matching branch
    // of labF.
    final double cube = t * t * t;
    return cube > 0.008856451679035631 ? cube : (t * 116.0 - 16.0) / 903.2962962962963;
  }

  public static double channelToLinear(final int l) {
    // Undoes the sRGB transfer curve and scales to 0 to 100. Channel 0 maps to 0 and channel 255
    // maps to 100.
    final double normalized = l / 255.0;
    return (normalized <= 0.040449936 ? normalized / 12.92
        : Math.pow((normalized + 0.055) / 1.055, 2.4)) * 100;
  }

  public static int linearToChannel(final double l) {
    final double normalized = l / 100.0;
    double real = (normalized <= 0.0031308 ? normalized * 12.92
        : 1.055 * Math.pow(normalized, 1.0 / 2.4) - 0.055);
    // The value is rounded, then bounded by clampInt to 0 and 255 before makeArgb masks it. For
    // example, linear 100 gives 1.055 - 0.055 = 1.0, which becomes 255.
    return AngleMath.clampInt(0, 255, (int) Math.round(real * 255));
  }

  public static int alpha(final int color) {
    // The mask is needed because >> keeps the sign bit, so an alpha of 255 would otherwise come
    // out negative.
    return (color >> 24) & 255;
  }

  public static int red(final int color) {
    return (color >> 16) & 255;
  }

  public static int green(final int color) {
    return (color >> 8) & 255;
  }

  public static int blue(final int color) {
    return color & 255;
  }

  /** Packs the channels into an opaque ARGB color. */
  public static int makeArgb(int red, int green, int blue) {
    // Each channel is masked to 8 bits, so 256 becomes 0 instead of spilling into the next
    // channel. Alpha is always 0xFF.
    return (red & 255) << 16 | 0xFF000000 | (green & 255) << 8 | (blue
        & 255);
  }

  public static boolean isOpaque(final int color) {
    return alpha(color) >= 255;
  }
}
