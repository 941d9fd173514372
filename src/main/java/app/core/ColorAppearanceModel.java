/*
 * Converts colors between ARGB, CIE XYZ and the CAM16 appearance model with its CAM16-UCS
 * coordinates, under viewing conditions supplied by a ColorAppearance object. From ARGB, the code
 * linearizes sRGB and maps it to XYZ; fromXyzWithConditions then applies CAT16 adaptation,
 * response compression and the appearance formulas. fromLab inverts the UCS coordinates to J, C
 * and h and passes them to fromJchWithConditions. toXyz reverses the forward steps using only hue,
 * chroma and lightness, and the overloads without conditions use ColorAppearance.DEFAULT.
 */
package app.core;

public final class ColorAppearanceModel {
  public final double hue;
  public final double chroma;
  public final double lightness;
  public final double brightness;
  public final double colorfulness;
  public final double saturation;
  /**
   * UCS lightness J*; with aStar and bStar it forms the space that distanceTo measures in.
   */
  public final double lightnessPrime;
  public final double aStar;
  public final double bStar;
  /**
   * CAT16 matrix taking XYZ to the cone-like responses that the adapted-RGB gains scale; toXyz
   * undoes it with inverseCat16Matrix.
   */
  public static final double[][] cat16Matrix = new double[][] { { 0.401288, 0.650173, -0.051461}, { -0.250268, 1.204414, 0.045854}, { -0.002079, 0.048952, 0.953127}};
  public static final double[][] inverseCat16Matrix = new double[][] { { 1.8620678, -1.0112547, 0.14918678}, { 0.38752654, 0.62144744, -0.00897398}, { -0.0158415, -0.03412294, 1.0499644}};
  /**
   * Output buffer reused by toArgbWithConditions, so each conversion overwrites its contents
   * instead of allocating a new array.
   */
  public final double[] rgbScratch = new double[]{0, 0, 0};

  /**
   * Stores the nine values unchanged without checking that they agree; the factory methods compute
   * them together.
   */
  public ColorAppearanceModel(double hue, double chroma, double lightness, double brightness, double colorfulness, double saturation, double lightnessPrime, double aStar, double bStar) {
    this.hue = hue;
    this.chroma = chroma;
    this.lightness = lightness;
    this.brightness = brightness;
    this.colorfulness = colorfulness;
    this.saturation = saturation;
    this.lightnessPrime = lightnessPrime;
    this.aStar = aStar;
    this.bStar = bStar;
  }


  public static ColorAppearanceModel fromArgb(int argb) {
    return fromArgbWithConditions(argb, ColorAppearance.DEFAULT);
  }

  public static ColorAppearanceModel fromArgbWithConditions(int argb, ColorAppearance conditions) {
    // Linearize the sRGB channels and convert them to XYZ.
    int redInt = (argb & 0x00ff0000) >> 16;
    // As with red, each channel is masked before shifting, so alpha never reaches the model; for
    // 0xFF336699, red is 0x33.
    int greenInt = (argb & 0x0000ff00) >> 8;
    int blueInt = (argb & 0x000000ff);
    double red = ColorUtils2.channelToLinear(redInt);
    double green = ColorUtils2.channelToLinear(greenInt);
    double blue = ColorUtils2.channelToLinear(blueInt);

    // Linear sRGB to XYZ: the Y row uses luminance weights 0.2126, 0.7152 and 0.0722, which sum to
    // 1, so equal linear channels give Y equal to that channel value.
    double qX =  0.41233895 * red + 0.35762064 * green + 0.18051042 * blue;
    double qY =           0.2126 * red +  0.7152 * green +  0.0722 * blue;
    double qZ = 0.01932141 * red + 0.11916382 * green + 0.95034478 * blue;

    return fromXyzWithConditions(qX, qY, qZ, conditions);
  }

  public static ColorAppearanceModel fromXyzWithConditions(double x, double y, double z, ColorAppearance conditions) {
    double[][] matrix = cat16Matrix;
    double q0 = matrix[0][0] * x + matrix[0][1] * y + matrix[0][2] * z;
    double q1 = matrix[1][0] * x + matrix[1][1] * y + matrix[1][2] * z;
    double q2 = matrix[2][0] * x + matrix[2][1] * y + matrix[2][2] * z;

    // Per-channel adapted-RGB gains from the conditions apply chromatic adaptation in cone space.
    double q0D = conditions.getAdaptedRgb()[0] * q0;
    double q1D = conditions.getAdaptedRgb()[1] * q1;
    double q2D = conditions.getAdaptedRgb()[2] * q2;

    // Nonlinear response compression.
    double q0FL = Math.pow(conditions.getFl() * Math.abs(q0D) / 100, 0.42);
    double q1FL = Math.pow(conditions.getFl() * Math.abs(q1D) / 100, 0.42);
    double q2FL = Math.pow(conditions.getFl() * Math.abs(q2D) / 100, 0.42);

    // Each response is 400*f/(f+27.13), with f taken from the lines above, so its magnitude stays
    // below 400; signum restores the sign that Math.abs dropped.
    double aa = Math.signum(q0D) * 400 * q0FL / (q0FL + 27.13);
    double ba = Math.signum(q1D) * 400 * q1FL / (q1FL + 27.13);
    double oa = Math.signum(q2D) * 400 * q2FL / (q2FL + 27.13);
    // Opponent coordinates: aa2 is a = R - 12G/11 + B/11 and ba2 is b = (R + G - 2B)/9; together
    // they fix the hue angle.
    double aa2 =
        (11 * aa + -12 * ba + oa)
            / 11.0;
    double ba2 = (aa + ba - 2 * oa)
        / 9.0;

    // oa2 is the u term used in the chroma denominator, and a3 = 2R + G + B/20 is the achromatic
    // signal behind lightness.
    double oa2 = (20 * aa + 20 * ba + 21 * oa) / 20.0;
    double a3 = (40 * aa + 20 * ba + oa) / 20.0;

    double hRad = Math.atan2(ba2, aa2);
    double hDeg = Math.toDegrees(hRad);

    // atan2 yields angles in [-180, 180] degrees, so adding 360 to negatives lands them in [0,
    // 360); for example, -30 becomes 330.
    if (hDeg < 0) {
      hDeg += 360;
    } else if (hDeg >= 360) {
      hDeg -= 360;
    }

    double hRad2 = Math.toRadians(hDeg);

    // Lightness
    double ja = Math.pow(a3 * conditions.getNonlinearity() / conditions.getAchromaticResponse(), conditions.getSurround() * conditions.getZFactor()) * 100.0;

    // Brightness
    double br = (4.0 / conditions.getSurround())
        * Math.sqrt(ja / 100.0)
        * (conditions.getAchromaticResponse() + 4.0)
        * conditions.getFourthRootFl();

    // Chroma
    // Hue-dependent eccentricity
    double hr = hDeg < 20.14 ? hDeg + 360 : hDeg;
    // Eccentricity e = 0.25*(cos(h + 2 rad) + 3.8) lies between 0.7 and 1.2 as the cosine swings
    // from -1 to 1.
    double et = 0.25 * (Math.cos(Math.toRadians(hr) + 2) + 3.8);

    // 3846.153846153846 is 50000/13, so pa = (50000/13)*e*impact*nbb*hypot(a, b)/(u + 0.305).
    double pa = 3846.153846153846 * et * conditions.getImpact() * conditions.getNbb() * Math.hypot(aa2, ba2) / (oa2 + 0.305);
    double ps = Math.pow(pa, 0.9) * Math.pow(1.64 - Math.pow(0.29, conditions.getBackgroundRatio()), 0.73);
    // Chroma C = ps*sqrt(J/100), colorfulness M = C*FL^0.25, and saturation uses ps with surround
    // and achromatic response.
    double chrom = ps * Math.sqrt(ja / 100.0);
    double colorfulness = chrom * conditions.getFourthRootFl();
    double saturation = 50.0 * Math.sqrt((ps * conditions.getSurround()) / (conditions.getAchromaticResponse() + 4.0));

    // J* = 1.7J/(1+0.007J), since 1.7000000000000002 is 1 + 100*0.007; J = 100 gives J* = 170/1.7
    // = 100.
    double calculatedLightnessPrime = 1.7000000000000002 * ja / (1 + 0.007 * ja);
    // M* = ln(1 + 0.0228M)/0.0228, since 43.859649122807014 is 1/0.0228; a neutral color with M =
    // 0 gives a* = b* = 0 below.
    double cMp = 43.859649122807014 * Math.log1p(0.0228 * colorfulness);
    double h2 = cMp;

    double aStar = h2 * Math.cos(hRad2);
    double bStar = h2 * Math.sin(hRad2);

    return new ColorAppearanceModel(hDeg, chrom, ja, br, colorfulness,
        saturation, calculatedLightnessPrime, aStar, bStar);
  }


  public static ColorAppearanceModel fromJch(double lightness, double chroma, double hue) {
    return fromJchWithConditions(lightness, chroma, hue, ColorAppearance.DEFAULT);
  }

  /**
   * Derives brightness, colorfulness, saturation and UCS coordinates from J, C and hue in degrees
   * with the forward formulas, without passing through XYZ.
   */
  public static ColorAppearanceModel fromJchWithConditions(
      double lightness, double chroma, double hue, ColorAppearance conditions) {
    // overall brightness
    double brightness = (4.0 / conditions.getSurround())
        * Math.sqrt(lightness / 100.0)
        * (conditions.getAchromaticResponse() + 4.0)
        * conditions.getFourthRootFl();

    // colorfulness
    double colorfulness = chroma * conditions.getFourthRootFl();

    // saturation
    double saturation = 50.0 * Math.sqrt((chroma / Math.sqrt(lightness / 100.0))
        * conditions.getSurround() / (conditions.getAchromaticResponse() + 4.0));

    // picking out a hue component...
    double hr = Math.toRadians(hue);

    double cp = 43.859649122807014 * Math.log1p(0.0228 * colorfulness);

    // Next two lines pick out (x,y) components...
    double xStar = cp * Math.cos(hr);
    double yStar = cp * Math.sin(hr);

    double psiLightness = 1.7000000000000002 * lightness / (1 + 0.007 * lightness);

    return new ColorAppearanceModel(
        hue, chroma, lightness, brightness, colorfulness, saturation, psiLightness, xStar, yStar);
  }


  public static ColorAppearanceModel fromLab(double l, double a, double b) {
    return fromLabWithConditions(l, a, b, ColorAppearance.DEFAULT);
  }

  /**
   * Inverts the UCS formulas; fromJchWithConditions then recomputes J*, a* and b* from j, m and h,
   * which gives back l, a and b up to rounding.
   */
  public static ColorAppearanceModel fromLabWithConditions(
      double l, double a, double b, ColorAppearance conditions) {
    double j = l / (1 - (l - 100) * 0.007);
    double cPrime = Math.hypot(a, b);
    // expm1(0.0228C')/0.0228 undoes the log1p compression, and dividing by FL^0.25 turns
    // colorfulness into the chroma that fromJchWithConditions expects.
    double m = Math.expm1(cPrime * 0.0228) / 0.0228;
    m /= conditions.getFourthRootFl();

    // 57.29577951308232 is 180/pi; a negative angle such as -90 becomes 270.
    double h = Math.atan2(b, a) * 57.29577951308232;

    if (h < 0) {
      h += 360;
    }

    return fromJchWithConditions(j, m, h, conditions);
  }

  public int toArgb() {
    return toArgbWithConditions(ColorAppearance.DEFAULT);
  }

  public int toArgbWithConditions(ColorAppearance conditions) {
    double[] rgbComponents = toXyz(conditions, rgbScratch);
    return ColorUtils2.xyzToArgb(rgbComponents[0], rgbComponents[1], rgbComponents[2]);
  }

  /**
   * Inverts the forward model: it recovers t and the achromatic signal, solves for a and b,
   * rebuilds the compressed responses, undoes compression and adaptation, then applies
   * inverseCat16Matrix; the result goes into buffer when non-null, otherwise into a new array.
   */
  public double[] toXyz(ColorAppearance conditions, double[] buffer) {
    // alpha = C/sqrt(J/100), short-circuited to 0 when chroma or lightness is zero rather than
    // dividing by sqrt(0).
    double alpha = (this.getChroma() == 0.0 || this.getLightness() == 0.0)
        ? 0.0
        : this.getChroma() / Math.sqrt(this.getLightness() / 100.0);

    double t = Math.pow(
        alpha / Math.pow(1.64 - Math.pow(0.29, conditions.getBackgroundRatio()), 0.73),
        1.0 / 0.9);

    double hRad = Math.toRadians(this.getHue());

    double eHue = 0.25 * (Math.cos(hRad + 2.0) + 3.8);
    // ac reverses the lightness power, so J = 100 gives ac equal to the achromatic response; p2
    // then divides out the nonlinearity factor applied to a3.
    double ac = conditions.getAchromaticResponse()
        * Math.pow(this.getLightness() / 100.0, 1.0 / conditions.getSurround() / conditions.getZFactor());
    double p1 = eHue * 3846.153846153846 * conditions.getImpact() * conditions.getNbb();
    double p2 = ac / conditions.getNonlinearity();

    double hSin = Math.sin(hRad);
    double hCos = Math.cos(hRad);

    // gamma is the length of (a, b) solved from the chroma and opponent equations; with t = 0 it
    // is 0, so all three responses equal 460*p2/1403.
    double gamma = 23 * (p2 + 0.305) * t / (23 * p1 + 11 * t * hCos + 108 * t * hSin);
    double a = gamma * hCos;
    double b = gamma * hSin;
    double rA = (460.0 * p2 + 451.0 * a + 288.0 * b) / 1403.0;
    double gA = (460.0 * p2 - 891.0 * a - 261.0 * b) / 1403.0;
    double bA = (460.0 * p2 - 220.0 * a - 6300.0 * b) / 1403.0;

    // Inverse of 400x/(x+27.13) is 27.13|r|/(400-|r|); max with 0 keeps the base non-negative when
    // |r| exceeds 400, then the 1/0.42 power and 100/FL undo compression.
    double rCBase = Math.max(0.0, (27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA)));
    double rC = Math.signum(rA) * (100.0 / conditions.getFl()) * Math.pow(rCBase, 1.0 / 0.42);
    double gCBase = Math.max(0.0, (27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA)));
    double gC = Math.signum(gA) * (100.0 / conditions.getFl()) * Math.pow(gCBase, 1.0 / 0.42);
    double bCBase = Math.max(0.0, (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
    double bC = Math.signum(bA) * (100.0 / conditions.getFl()) * Math.pow(bCBase, 1.0 / 0.42);
    // Dividing by the adapted-RGB gains undoes adaptation before the inverse CAT16 matrix returns
    // XYZ.
    double rF = rC / conditions.getAdaptedRgb()[0];
    double gF = gC / conditions.getAdaptedRgb()[1];
    double bF = bC / conditions.getAdaptedRgb()[2];

    double x = rF * inverseCat16Matrix[0][0] + gF * inverseCat16Matrix[0][1] + bF * inverseCat16Matrix[0][2];
    double y = rF * inverseCat16Matrix[1][0] + gF * inverseCat16Matrix[1][1] + bF * inverseCat16Matrix[1][2];
    double z = rF * inverseCat16Matrix[2][0] + gF * inverseCat16Matrix[2][1] + bF * inverseCat16Matrix[2][2];

    if (buffer != null) {
      buffer[0] = x;
      buffer[1] = y;
      buffer[2] = z;

      return buffer;
    } else {
      return new double[]{x, y, z};
    }
  }

  /**
   * Euclidean distance over J*, a* and b* mapped through 1.41*d^0.63, so identical colors give 0
   * and d = 1 gives 1.41.
   */
  public double distanceTo(ColorAppearanceModel other) {
    double dl = this.getLightnessPrime() - other.getLightnessPrime();
    double da = this.getAStar() - other.getAStar();
    double db = this.getBStar() - other.getBStar();

    return 1.41 * Math.pow(Math.sqrt(dl * dl + da * da + db * db), 0.63);
  }


  public double getHue() {
    return hue;
  }


  public double getChroma() {
    return chroma;
  }


  public double getLightness() {
    return lightness;
  }


  public double getBrightness() {
    return brightness;
  }


  public double getColorfulness() {
    return colorfulness;
  }


  public double getSaturation() {
    return saturation;
  }


  public double getLightnessPrime() {
    return lightnessPrime;
  }


  public double getAStar() {
    return aStar;
  }


  public double getBStar() {
    return bStar;
  }
}
