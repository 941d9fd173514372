/*
 * Blends ARGB colors in perceptual color models. mixColors turns the primary's hue partway toward
 * the secondary's and keeps the primary's chroma and lightness. mixPoint interpolates linearly in
 * ColorAppearanceModel lightness and a/b coordinates, and mixColorsAt uses only the hue of that
 * blend, with the primary's chroma and L*.
 */
package app.core;

public class ColorBlender {
	public static int mixColors(int primaryArgb, int secondaryArgb) {
		Interpolator2 primary = Interpolator2.of(primaryArgb);
		Interpolator2 secondary = Interpolator2.of(secondaryArgb);
		double hueDifference = AngleMath.hueDiff(primary.getHue(), secondary.getHue());
		// The shift is half the hue gap, capped at 15 degrees: a gap of 20 gives 10 and a gap of
		// 60 gives 15.
		double hueShift = Math.min(hueDifference * 0.5D, 15.0D);
		// hueDirection sets the sign toward the secondary hue, and normalizeAngle wraps the sum
		// back into range.
		double blendedHue = AngleMath.normalizeAngle(primary.getHue() + hueShift * AngleMath.hueDirection(primary.getHue(),
				secondary.getHue()));
		return Interpolator2.fromHcl(blendedHue, primary.getChroma(), primary.getLightness()).toArgb();
	}

	public static int mixColorsAt(int primaryArgb, int secondaryArgb, double position) {
		ColorAppearanceModel interpolatedPoint = ColorAppearanceModel.fromArgb(mixPoint(primaryArgb, secondaryArgb,
				position));
		ColorAppearanceModel anchor = ColorAppearanceModel.fromArgb(primaryArgb);
		// The hue comes from the interpolated point, the chroma from the primary's model and the
		// lightness from the primary's L*.
		return Interpolator2.fromHcl(interpolatedPoint.getHue(), anchor.getChroma(), ColorUtils2.argbToLstar(primaryArgb))
				.toArgb();
	}

	public static int mixPoint(int primaryArgb, int secondaryArgb, double weight) {
		ColorAppearanceModel primary = ColorAppearanceModel.fromArgb(primaryArgb);
		ColorAppearanceModel secondary = ColorAppearanceModel.fromArgb(secondaryArgb);
		double lightness = primary.getLightnessPrime();
		double a = primary.getAStar();
		double b = primary.getBStar();
		// Weight 0 returns the primary, 1 the secondary; weight 0.5 between lightness 40 and 60
		// gives 50, and a and b move the same way.
		double lightnessResult = lightness + (secondary.getLightnessPrime() - lightness) * weight;
		double aResult = a + (secondary.getAStar() - a) * weight;
		double bResult = b + (secondary.getBStar() - b) * weight;
		return ColorAppearanceModel.fromLab(lightnessResult, aResult, bResult).toArgb();
	}
}
