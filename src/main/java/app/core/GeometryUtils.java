package app.core;

public final class GeometryUtils {

  /**
   * Returns the Euclidean distance between two points.
   */
  public static float distance(float aX, float aY, float bX, float bY) {
    float xDiff = aX - bX;
    float yDiff = aY - bY;
    return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
  }

  /**
   * Returns the Euclidean distance between two points.
   */
  public static float distance(int aX, int aY, int bX, int bY) {
    int xDiff = aX - bX;
    int yDiff = aY - bY;
    return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
  }

  /**
   * Returns the total of all elements in an array.
   */
  public static int sum(int[] array) {
    int count = 0;
    for (int a : array) {
      count += a;
    }
    return count;
  }

  /**
   * @param d real value
   * @return if d is positive, then d + <tt>0.5f</tt> as an integer. If d is negative,
   *  then d - <tt>0.5f</tt> as an integer.
   */
  public static int round(float d) {
    return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
  }

}
