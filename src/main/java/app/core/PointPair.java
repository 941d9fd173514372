/*
 * Immutable holder of two points and an integer count.
 */
package app.core;

/**
 * Two points and a count.
 */
public final class PointPair {

  public final Point2 first;
  public final Point2 second;
  public final int count;

  public Point2 getFirst() {
    return first;
  }
  public Point2 getSecond() {
    return second;
  }
  public int getCount() {
    return count;
  }

  public PointPair(Point2 first,
                   Point2 second,
      int i, PointPairAccess access) {
    // The access argument is ignored; the call goes to the three-argument constructor.
    this(first, second, i);
  }

  public PointPair(Point2 first,
                   Point2 second,
      int i) {
    this.first = first;
    this.second = second;
    this.count = i;
  }

  @Override
  public String toString() {
    // Renders first, a decoded separator text, second, a slash and count; a count of 3 ends the
    // text with "/3".
    return first + TextDecoder.decodeWithKeys("", (short) (KeyProviderI.getSeed() ^ 0xffffeb01), (short) (KeyProviderI.getSeed() ^ 0xffffe23d)) + second + "/" + count;
  }
}
