package app.core;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * A color role of a scheme ({@link TrackPoint}): hue and chroma from one of its palettes, a tone rule, and
 * optionally a background role that its tone keeps contrast against and a {@link Measurement} that keeps it a
 * tone distance away from another role. The scheme's contrast level moves the tone between the rule's tone and
 * the tones for least and most contrast.
 */
public final class ColorRole {
  private static final double RATIO_MIN = 1.0;
  private static final double RATIO_MAX = 21.0;
  private static final double RATIO_30 = 3.0;
  private static final double RATIO_45 = 4.5;
  private static final double RATIO_70 = 7.0;

  public final Function<TrackPoint, Double> hue;
  public final Function<TrackPoint, Double> chroma;
  public final Function<TrackPoint, Double> tone;
  public final Function<TrackPoint, Double> opacity;
  public final Function<TrackPoint, ColorRole> background;
  public final Function<TrackPoint, Double> toneMinContrast;
  public final Function<TrackPoint, Double> toneMaxContrast;
  public final Function<TrackPoint, Measurement> toneDeltaConstraint;

  public ColorRole(
      Function<TrackPoint, Double> hue,
      Function<TrackPoint, Double> chroma,
      Function<TrackPoint, Double> tone,
      Function<TrackPoint, Double> opacity,
      Function<TrackPoint, ColorRole> background,
      Function<TrackPoint, Double> toneMinContrast,
      Function<TrackPoint, Double> toneMaxContrast,
      Function<TrackPoint, Measurement> toneDeltaConstraint) {
    this.hue = hue;
    this.chroma = chroma;
    this.tone = tone;
    this.opacity = opacity;
    this.background = background;
    this.toneMinContrast = toneMinContrast;
    this.toneMaxContrast = toneMaxContrast;
    this.toneDeltaConstraint = toneDeltaConstraint;
  }

  public static ColorRole fromPalette(
      Function<TrackPoint, GeoPoint> palette, Function<TrackPoint, Double> tone) {
    return fromPalette(palette, tone, null, null);
  }

  public static ColorRole fromPalette(
      Function<TrackPoint, GeoPoint> palette,
      Function<TrackPoint, Double> tone,
      Function<TrackPoint, ColorRole> background) {
    return fromPalette(palette, tone, background, null);
  }

  public static ColorRole fromPalette(
      Function<TrackPoint, GeoPoint> palette,
      Function<TrackPoint, Double> tone,
      Function<TrackPoint, ColorRole> background,
      Function<TrackPoint, Measurement> toneDeltaConstraint) {
    return new ColorRole(
        s -> palette.apply(s).getHue(),
        s -> palette.apply(s).getChroma(),
        tone,
        null,
        background,
        s -> toneMinContrastDefault(tone, background, s, toneDeltaConstraint),
        s -> toneMaxContrastDefault(tone, background, s, toneDeltaConstraint),
        toneDeltaConstraint);
  }

  /** The tone of this role in the scheme, after contrast level, background and tone distance are applied. */
  public double getTone(TrackPoint scheme) {
    double answer = tone.apply(scheme);
    boolean decreasingContrast = scheme.altitude < 0.0;
    if (scheme.altitude != 0.0) {
      double startTone = tone.apply(scheme);
      double endTone =
          decreasingContrast ? toneMinContrast.apply(scheme) : toneMaxContrast.apply(scheme);
      answer = startTone + (endTone - startTone) * Math.abs(scheme.altitude);
    }
    ColorRole bg = background == null ? null : background.apply(scheme);
    double minRatio = RATIO_MIN;
    double maxRatio = RATIO_MAX;
    if (bg != null) {
      boolean bgHasBg = bg.background != null && bg.background.apply(scheme) != null;
      double standardRatio = ratioOfTones(tone.apply(scheme), bg.tone.apply(scheme));
      if (decreasingContrast) {
        double minContrastRatio =
            ratioOfTones(toneMinContrast.apply(scheme), bg.toneMinContrast.apply(scheme));
        minRatio = bgHasBg ? minContrastRatio : 1.0;
        maxRatio = standardRatio;
      } else {
        double maxContrastRatio =
            ratioOfTones(toneMaxContrast.apply(scheme), bg.toneMaxContrast.apply(scheme));
        minRatio = bgHasBg ? Math.min(maxContrastRatio, standardRatio) : 1.0;
        maxRatio = bgHasBg ? Math.max(maxContrastRatio, standardRatio) : 21.0;
      }
    }
    final double finalMinRatio = minRatio;
    final double finalMaxRatio = maxRatio;
    final double finalAnswer = answer;
    return calculateDynamicTone(
        scheme,
        tone,
        c -> c.getTone(scheme),
        (stdRatio, bgTone) -> finalAnswer,
        s -> bg,
        toneDeltaConstraint,
        r -> finalMinRatio,
        r -> finalMaxRatio);
  }

  /** The tone of a role at the least contrast level. */
  public static double toneMinContrastDefault(
      Function<TrackPoint, Double> tone,
      Function<TrackPoint, ColorRole> background,
      TrackPoint scheme,
      Function<TrackPoint, Measurement> toneDeltaConstraint) {
    return calculateDynamicTone(
        scheme,
        tone,
        c -> c.toneMinContrast.apply(scheme),
        (stdRatio, bgTone) -> {
          double answer = tone.apply(scheme);
          if (stdRatio >= RATIO_70) {
            answer = foregroundTone(bgTone, RATIO_45);
          } else if (stdRatio >= RATIO_30) {
            answer = foregroundTone(bgTone, RATIO_30);
          } else if (backgroundHasBackground(background, scheme)) {
            answer = foregroundTone(bgTone, stdRatio);
          }
          return answer;
        },
        background,
        toneDeltaConstraint,
        null,
        standardRatio -> standardRatio);
  }

  /** The tone of a role at the most contrast level. */
  public static double toneMaxContrastDefault(
      Function<TrackPoint, Double> tone,
      Function<TrackPoint, ColorRole> background,
      TrackPoint scheme,
      Function<TrackPoint, Measurement> toneDeltaConstraint) {
    return calculateDynamicTone(
        scheme,
        tone,
        c -> c.toneMaxContrast.apply(scheme),
        (stdRatio, bgTone) -> backgroundHasBackground(background, scheme)
            ? foregroundTone(bgTone, RATIO_70)
            : foregroundTone(bgTone, Math.max(RATIO_70, stdRatio)),
        background,
        toneDeltaConstraint,
        null,
        null);
  }

  private static boolean backgroundHasBackground(
      Function<TrackPoint, ColorRole> background, TrackPoint scheme) {
    ColorRole bg = background == null ? null : background.apply(scheme);
    return bg != null && bg.background != null && bg.background.apply(scheme) != null;
  }

  private static double calculateDynamicTone(
      TrackPoint scheme,
      Function<TrackPoint, Double> toneStandard,
      Function<ColorRole, Double> toneToJudge,
      BiFunction<Double, Double, Double> desiredTone,
      Function<TrackPoint, ColorRole> background,
      Function<TrackPoint, Measurement> constraint,
      Function<Double, Double> minRatio,
      Function<Double, Double> maxRatio) {
    double toneStd = toneStandard.apply(scheme);
    double answer = toneStd;
    ColorRole bgDynamic = background == null ? null : background.apply(scheme);
    if (bgDynamic == null) {
      return answer;
    }
    double bgToneStd = bgDynamic.tone.apply(scheme);
    double stdRatio = ratioOfTones(toneStd, bgToneStd);
    double bgTone = toneToJudge.apply(bgDynamic);
    double myDesiredTone = desiredTone.apply(stdRatio, bgTone);
    double currentRatio = ratioOfTones(bgTone, myDesiredTone);
    Double min = minRatio == null ? null : minRatio.apply(stdRatio);
    Double max = maxRatio == null ? null : maxRatio.apply(stdRatio);
    double desiredRatio = AngleMath.clampDouble(
        min == null ? RATIO_MIN : min, max == null ? RATIO_MAX : max, currentRatio);
    answer = desiredRatio == currentRatio ? myDesiredTone : foregroundTone(bgTone, desiredRatio);
    if (bgDynamic.background == null || bgDynamic.background.apply(scheme) == null) {
      answer = lightForegroundTone(answer);
    }
    return ensureToneDelta(answer, scheme, constraint, toneToJudge);
  }

  private static double ensureToneDelta(
      double tone,
      TrackPoint scheme,
      Function<TrackPoint, Measurement> constraintProvider,
      Function<ColorRole, Double> toneToDistanceFrom) {
    Measurement constraint = constraintProvider == null ? null : constraintProvider.apply(scheme);
    if (constraint == null) {
      return tone;
    }
    double requiredDelta = constraint.amount;
    double keepAwayTone = toneToDistanceFrom.apply(constraint.unit);
    if (Math.abs(tone - keepAwayTone) >= requiredDelta) {
      return tone;
    }
    return constraint.meta == ToneDirection.DARKER
        ? AngleMath.clampDouble(0, 100, keepAwayTone + requiredDelta)
        : AngleMath.clampDouble(0, 100, keepAwayTone - requiredDelta);
  }

  /** The tone, lighter or darker, that has the given contrast ratio with the background tone, or nearest it. */
  public static double foregroundTone(double bgTone, double ratio) {
    double lighterTone = lighterUnsafe(bgTone, ratio);
    double darkerTone = darkerUnsafe(bgTone, ratio);
    double lighterRatio = ratioOfTones(lighterTone, bgTone);
    double darkerRatio = ratioOfTones(darkerTone, bgTone);
    if (prefersLightForeground(bgTone)) {
      boolean negligibleDifference = Math.abs(lighterRatio - darkerRatio) < 0.1
          && lighterRatio < ratio && darkerRatio < ratio;
      return lighterRatio >= ratio || lighterRatio >= darkerRatio || negligibleDifference
          ? lighterTone : darkerTone;
    }
    return darkerRatio >= ratio || darkerRatio >= lighterRatio ? darkerTone : lighterTone;
  }

  /** Darkens a tone that prefers a light foreground but is too light for one. */
  public static double lightForegroundTone(double tone) {
    if (prefersLightForeground(tone) && !allowsLightForeground(tone)) {
      return 49.0;
    }
    return tone;
  }

  public static boolean prefersLightForeground(double tone) {
    return Math.round(tone) < 60;
  }

  public static boolean allowsLightForeground(double tone) {
    return Math.round(tone) <= 49;
  }

  /** The WCAG contrast ratio of two tones. */
  private static double ratioOfTones(double t1, double t2) {
    t1 = AngleMath.clampDouble(0.0, 100.0, t1);
    t2 = AngleMath.clampDouble(0.0, 100.0, t2);
    return ratioOfYs(ColorUtils2.lstarToY(t1), ColorUtils2.lstarToY(t2));
  }

  private static double ratioOfYs(double y1, double y2) {
    double lighter = Math.max(y1, y2);
    double darker = lighter == y2 ? y1 : y2;
    return (lighter + 5.0) / (darker + 5.0);
  }

  /** The tone that is lighter than the given one by the ratio, or -1 where there is none. */
  private static double lighter(double tone, double ratio) {
    if (tone < 0.0 || tone > 100.0) {
      return -1.0;
    }
    double darkY = ColorUtils2.lstarToY(tone);
    double lightY = ratio * (darkY + 5.0) - 5.0;
    double realContrast = ratioOfYs(lightY, darkY);
    double delta = Math.abs(realContrast - ratio);
    if (realContrast < ratio && delta > 0.04) {
      return -1;
    }
    double returnValue = ColorUtils2.yToLstar(lightY) + 0.4;
    if (returnValue < 0 || returnValue > 100) {
      return -1;
    }
    return returnValue;
  }

  /** The tone that is darker than the given one by the ratio, or -1 where there is none. */
  private static double darker(double tone, double ratio) {
    if (tone < 0.0 || tone > 100.0) {
      return -1.0;
    }
    double lightY = ColorUtils2.lstarToY(tone);
    double darkY = ((lightY + 5.0) / ratio) - 5.0;
    double realContrast = ratioOfYs(lightY, darkY);
    double delta = Math.abs(realContrast - ratio);
    if (realContrast < ratio && delta > 0.04) {
      return -1;
    }
    double returnValue = ColorUtils2.yToLstar(darkY) - 0.4;
    if (returnValue < 0 || returnValue > 100) {
      return -1;
    }
    return returnValue;
  }

  private static double lighterUnsafe(double tone, double ratio) {
    double lighterSafe = lighter(tone, ratio);
    return lighterSafe < 0.0 ? 100.0 : lighterSafe;
  }

  private static double darkerUnsafe(double tone, double ratio) {
    double darkerSafe = darker(tone, ratio);
    return darkerSafe < 0.0 ? 0.0 : darkerSafe;
  }
}
