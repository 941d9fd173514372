package app.core;

/**
 * A color as hue, chroma and tone: hue and chroma from the CAM16 model ({@link ColorAppearanceModel}), tone
 * as L* of CIELAB. Building one from hue, chroma and tone solves for the sRGB color with that tone whose CAM16
 * hue is the asked one and whose chroma is as near the asked chroma as sRGB allows.
 */
public final class Interpolator2 {
  private static final double CHROMA_SEARCH_ENDPOINT = 0.4;
  private static final double LIGHTNESS_SEARCH_ENDPOINT = 0.01;
  private static final double DL_MAX = 0.2;
  private static final double DE_MAX = 1.0;

  private double hue;
  private double chroma;
  private double tone;
  private int argb;

  private Interpolator2(int argb) {
    setInternalState(argb);
  }

  /** Builds the color nearest the given hue (degrees), chroma and tone (L*, 0 to 100). */
  public static Interpolator2 of(double hue, double chroma, double tone) {
    return new Interpolator2(solveToInt(hue, chroma, tone));
  }

  public static Interpolator2 from(double hue, double chroma, double tone) {
    return of(hue, chroma, tone);
  }

  public static Interpolator2 fromHcl(double hue, double chroma, double tone) {
    return of(hue, chroma, tone);
  }

  public static Interpolator2 create(double hue, double chroma, double tone) {
    return of(hue, chroma, tone);
  }

  /** Reads an ARGB color. */
  public static Interpolator2 of(int argb) {
    return new Interpolator2(argb);
  }

  public static Interpolator2 fromColor(int argb) {
    return of(argb);
  }

  public static Interpolator2 fromIndex(int argb) {
    return of(argb);
  }

  public double getHue() {
    return hue;
  }

  public double getAngle() {
    return hue;
  }

  public double getX() {
    return hue;
  }

  public double getValue() {
    return hue;
  }

  public double getChroma() {
    return chroma;
  }

  public double getAmount() {
    return chroma;
  }

  public double getY() {
    return chroma;
  }

  public double getTone() {
    return tone;
  }

  public double getLightness() {
    return tone;
  }

  public int getArgb() {
    return argb;
  }

  public int toArgb() {
    return argb;
  }

  public int toColor() {
    return argb;
  }

  public int toIndex() {
    return argb;
  }

  public int getIndex() {
    return argb;
  }

  /** Moves the color to the given tone, keeping its hue and, as far as sRGB allows, its chroma. */
  public void setTone(double newTone) {
    setInternalState(solveToInt(hue, chroma, newTone));
  }

  /**
   * The color that looks, in the default viewing conditions, as this one looks in the given ones: useful where
   * the background is not of L* 50.
   */
  public Interpolator2 inConditions(ColorAppearance conditions) {
    ColorAppearanceModel cam = ColorAppearanceModel.fromArgb(argb);
    double[] viewed = cam.toXyz(conditions, null);
    ColorAppearanceModel recast =
        ColorAppearanceModel.fromXyzWithConditions(viewed[0], viewed[1], viewed[2], ColorAppearance.DEFAULT);
    return of(recast.getHue(), recast.getChroma(), ColorUtils2.yToLstar(viewed[1]));
  }

  private void setInternalState(int argb) {
    this.argb = argb;
    ColorAppearanceModel cam = ColorAppearanceModel.fromArgb(argb);
    hue = cam.getHue();
    chroma = cam.getChroma();
    tone = ColorUtils2.argbToLstar(argb);
  }

  /**
   * Searches chroma downwards from the asked one, halving the step, for the highest chroma at which a color of
   * the asked hue and tone lies in sRGB; gray of the tone where none does.
   */
  static int solveToInt(double hue, double chroma, double lstar) {
    if (chroma < 1.0 || Math.round(lstar) <= 0.0 || Math.round(lstar) >= 100.0) {
      return ColorUtils2.lstarToArgb(lstar);
    }
    hue = AngleMath.normalizeAngle(hue);
    double high = chroma;
    double mid = chroma;
    double low = 0.0;
    boolean isFirstLoop = true;
    ColorAppearanceModel answer = null;
    while (Math.abs(low - high) >= CHROMA_SEARCH_ENDPOINT) {
      ColorAppearanceModel possibleAnswer = findCamByJ(hue, mid, lstar);
      if (isFirstLoop) {
        if (possibleAnswer != null) {
          return possibleAnswer.toArgb();
        }
        isFirstLoop = false;
        mid = low + (high - low) / 2.0;
        continue;
      }
      if (possibleAnswer == null) {
        high = mid;
      } else {
        answer = possibleAnswer;
        low = mid;
      }
      mid = low + (high - low) / 2.0;
    }
    if (answer == null) {
      return ColorUtils2.lstarToArgb(lstar);
    }
    return answer.toArgb();
  }

  /**
   * Searches CAM16 lightness J for a color of the given hue and chroma whose sRGB form has the given L*, and
   * whose clipping to sRGB moved it little; null where there is none.
   */
  private static ColorAppearanceModel findCamByJ(double hue, double chroma, double lstar) {
    double low = 0.0;
    double high = 100.0;
    double bestdL = 1000.0;
    double bestdE = 1000.0;
    ColorAppearanceModel bestCam = null;
    while (Math.abs(low - high) > LIGHTNESS_SEARCH_ENDPOINT) {
      double mid = low + (high - low) / 2;
      int clipped = ColorAppearanceModel.fromJch(mid, chroma, hue).toArgb();
      double clippedLstar = ColorUtils2.argbToLstar(clipped);
      double dL = Math.abs(lstar - clippedLstar);
      if (dL < DL_MAX) {
        ColorAppearanceModel camClipped = ColorAppearanceModel.fromArgb(clipped);
        double dE = camClipped.distanceTo(
            ColorAppearanceModel.fromJch(camClipped.getLightness(), camClipped.getChroma(), hue));
        if (dE <= DE_MAX && dE <= bestdE) {
          bestdL = dL;
          bestdE = dE;
          bestCam = camClipped;
        }
      }
      if (bestdL == 0 && bestdE == 0) {
        break;
      }
      if (clippedLstar < lstar) {
        low = mid;
      } else {
        high = mid;
      }
    }
    return bestCam;
  }
}
