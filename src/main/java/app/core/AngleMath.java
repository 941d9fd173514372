package app.core;

/** Number helpers of the color code: interpolation, clamping, degree arithmetic and a matrix product. */
public final class AngleMath {
  private AngleMath() {}

  public static double lerp(double start, double stop, double amount) {
    return (1.0 - amount) * start + amount * stop;
  }

  public static double clampDouble(double min, double max, double input) {
    if (input < min) {
      return min;
    } else if (input > max) {
      return max;
    }
    return input;
  }

  public static int clampInt(int min, int max, int input) {
    if (input < min) {
      return min;
    } else if (input > max) {
      return max;
    }
    return input;
  }

  /** Puts an angle in degrees into [0, 360). */
  public static double normalizeAngle(double degrees) {
    degrees = degrees % 360.0;
    if (degrees < 0) {
      degrees = degrees + 360.0;
    }
    return degrees;
  }

  /** Puts an angle in whole degrees into [0, 360). */
  public static int normalizeDegrees(int degrees) {
    degrees = degrees % 360;
    if (degrees < 0) {
      degrees = degrees + 360;
    }
    return degrees;
  }

  /** The shorter distance between two angles, in degrees. */
  public static double hueDiff(double a, double b) {
    return 180.0 - Math.abs(Math.abs(a - b) - 180.0);
  }

  /** 1.0 where the shorter way from one angle to the other is counter-clockwise (increasing), else -1.0. */
  public static double hueDirection(double from, double to) {
    double increasingDifference = normalizeAngle(to - from);
    return increasingDifference <= 180.0 ? 1.0 : -1.0;
  }

  public static double[] multiplyVector(double[] row, double[][] matrix) {
    double a = row[0] * matrix[0][0] + row[1] * matrix[0][1] + row[2] * matrix[0][2];
    double b = row[0] * matrix[1][0] + row[1] * matrix[1][1] + row[2] * matrix[1][2];
    double c = row[0] * matrix[2][0] + row[1] * matrix[2][1] + row[2] * matrix[2][2];
    return new double[] {a, b, c};
  }
}
