package app.core;

/**
 * A particular viewing condition, for which an sRGB image is being interpreted, expressed as the parameters
 * specified by the CIECAM16 colorspace.
 */
public final class ColorAppearance {

  /** A pre-defined viewing condition with a background L* of 50. */
  public static final ColorAppearance DEFAULT = ofLuminance(50);

  /**
   * Creates a viewing condition for the given background lightness, using the default white point, an average
   * surround and no discounting of the illuminant.
   *
   * @param backgroundLstar The L-star lightness value [0,100]
   * @return CAM16 parameters for the given viewing condition.
   */
  public static ColorAppearance ofLuminance(double backgroundLstar) {

    final double[] whitePoint = ColorUtils2.getWhitePoint();
    final double adaptingLuminance = ColorUtils2.lstarToY(50) * 63.66197723675813 / 100.0;
    final double backgroundLuminanceFactor = backgroundLstar;
    final double surroundFactor = 2.0;
    final boolean discountingIlluminant = false;
    return create(whitePoint, adaptingLuminance, backgroundLuminanceFactor, surroundFactor, discountingIlluminant);
  }

  /**
   * Creates a new CAMParameters given a description of a viewing condition.
   *
   * @param whitePoint the CIE XYZ coordinates of a white reference object, an object which appears white in the
   *     given viewing condition
   * @param adaptingLuminance the luminance in cd/m^2 of the surround of the scene
   * @param backgroundLuminanceFactor the L* of the background; values below 0.1 are raised to 0.1
   * @param surroundFactor a factor determined by the perceived surround contrast of a scene, which varies the
   *     darkness of colors in dim and dark surrounds
   * @param discountingIlluminant Whether or not the scene in question is itself an illuminant. If true, full
   *     chromatic adaptation is assumed.
   * @return CAM16 parameters for the given viewing condition.
   */
  public static ColorAppearance create(
      double[] whitePoint,
      double adaptingLuminance,
      double backgroundLuminanceFactor,
      double surroundFactor,
      boolean discountingIlluminant) {
    final double backgroundLstar = Math.max(0.1, backgroundLuminanceFactor);
    // Transform white point XYZ to 'cone'/'rgb' responses
    final double[][] matrix = ColorAppearanceModel.cat16Matrix;

    final double rW = whitePoint[0] * matrix[0][0] + whitePoint[1] * matrix[0][1] + whitePoint[2] * matrix[0][2];
    final double gW = whitePoint[0] * matrix[1][0] + whitePoint[1] * matrix[1][1] + whitePoint[2] * matrix[1][2];
    final double bW = whitePoint[0] * matrix[2][0] + whitePoint[1] * matrix[2][1] + whitePoint[2] * matrix[2][2];
    final double f = 0.8 + surroundFactor / 10.0;
    final double c = (f >= 0.9) ? AngleMath.lerp(0.59, 0.69, ((f - 0.9) * 10.0))
        : AngleMath.lerp(0.525, 0.59, ((f - 0.8) * 10.0));
    double d =
        discountingIlluminant
            ? 1.0
            : f * (1.0 - ((1.0 / 3.6) * Math.exp((-adaptingLuminance - 42.0) / 92.0)));
    d = AngleMath.clampDouble(0, 1, d);
    final double nc = f;
    final double[] rgbD = {
        d * (100.0 / rW) + 1.0 - d, d * (100.0 / gW) + 1.0 - d, d * (100.0 / bW) + 1.0 - d
    };
    final double k = 1.0 / (5.0 * adaptingLuminance + 1.0);
    final double k4 = k * k * k * k;
    final double k4F = 1.0 - k4;
    final double fl = (k4 * adaptingLuminance) + (0.1 * k4F * k4F * Math.cbrt(5.0 * adaptingLuminance));
    final double n = ColorUtils2.lstarToY(backgroundLstar) / whitePoint[1];
    final double z = 1.48 + Math.sqrt(n);
    final double nbb = 0.725 / Math.pow(n, 0.2);
    final double[] rgbAFactors = {
        Math.pow((fl * rgbD[0] * rW) / 100.0, 0.42),
        Math.pow((fl * rgbD[1] * gW) / 100.0, 0.42),
        Math.pow((fl * rgbD[2] * bW) / 100.0, 0.42)
    };
    final double[] rgbA = {
      (400.0 * rgbAFactors[0]) / (rgbAFactors[0] + 27.13),
      (400.0 * rgbAFactors[1]) / (rgbAFactors[1] + 27.13),
      (400.0 * rgbAFactors[2]) / (rgbAFactors[2] + 27.13)
    };
    final double aw = ((2.0 * rgbA[0]) + rgbA[1] + (0.05 * rgbA[2])) * nbb;

    return new ColorAppearance(n, aw, nbb, nbb, c, nc, rgbD, fl, Math.pow(fl, 0.25), z);
  }

  /**
   * The background ratio of the viewing condition: the luminance of the background divided by the luminance of
   * the white point.
   */
  public final double backgroundRatio;

  /** The achromatic response of a white reference object when viewed in the described condition. */
  public final double achromaticResponse;

  /** Nonlinearity response of a standard gray of the given background ratio. */
  public final double nonlinearity;

  /** Brightness factor of a standard gray of the given background ratio. */
  public final double nbb;

  /** Surround amount, derived from the surround factor. */
  public final double surround;

  /** Power in the Lightness and Chroma equations, derived from the surround factor. */
  public final double impact;

  /** Per-channel chromatic adaptation factors. */
  public final double[] adaptedRgb;

  /** Luminance-level adaptation factor. */
  public final double fl;

  /** Fourth root of the luminance-level adaptation factor. */
  public final double fourthRootFl;

  /** Exponent factor dependent on the background ratio. */
  public final double zFactor;

  /** Returns the achromatic response of a white reference object when viewed in the described condition. */
  public double getAchromaticResponse() {
    return achromaticResponse;
  }

  /** Returns the background ratio of the viewing condition. */
  public double getBackgroundRatio() {
    return backgroundRatio;
  }

  /** Returns the nonlinearity response of a standard gray of the given background ratio. */
  public double getNonlinearity() {
    return nonlinearity;
  }

  /** Returns the brightness factor of a standard gray of the given background ratio. */
  public double getNbb() {
    return nbb;
  }

  /** Returns the surround amount. */
  public double getSurround() {
    return surround;
  }

  /** Returns the power in the Lightness and Chroma equations. */
  public double getImpact() {
    return impact;
  }

  /** Returns the per-channel chromatic adaptation factors. */
  public double[] getAdaptedRgb() {
    return adaptedRgb;
  }

  /** Returns the luminance-level adaptation factor. */
  public double getFl() {
    return fl;
  }

  /** Returns the fourth root of the luminance-level adaptation factor. */
  public double getFourthRootFl() {
    return fourthRootFl;
  }

  /** Returns the exponent factor dependent on the background ratio. */
  public double getZFactor() {
    return zFactor;
  }

  public ColorAppearance(
      double backgroundRatio,
      double achromaticResponse,
      double nonlinearity,
      double nbb,
      double surround,
      double impact,
      double[] adaptedRgb,
      double fl,
      double fourthRootFl,
      double zFactor) {
    this.backgroundRatio = backgroundRatio;
    this.achromaticResponse = achromaticResponse;
    this.nonlinearity = nonlinearity;
    this.nbb = nbb;
    this.surround = surround;
    this.impact = impact;
    this.adaptedRgb = adaptedRgb;
    this.fl = fl;
    this.fourthRootFl = fourthRootFl;
    this.zFactor = zFactor;
  }
}
