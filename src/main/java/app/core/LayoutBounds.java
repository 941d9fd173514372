/*
 * An immutable bounding box over a grid, built from four points: a top and a bottom point on the
 * left (the start points) and on the right (the end points). If one side is missing, it is filled
 * with points on the grid's edge at the same heights. If both sides are missing, the constructor
 * throws. merge joins the left side of one box with the right side of another, and expand
 * stretches one side vertically within the grid. Both return new instances and recompute the
 * extents through the main constructor.
 */
package app.core;

public final class LayoutBounds {
  public final BinaryBitmapSource grid;
  public final Point2 firstStart;
  public final Point2 secondStart;
  public final Point2 firstEnd;
  public final Point2 secondEnd;

  public final int minX;
  public final int maxX;
  public final int minY;
  public final int maxY;

  public LayoutBounds(BinaryBitmapSource grid,
               Point2 firstStart,
               Point2 secondStart,
               Point2 firstEnd,
               Point2 secondEnd) throws NotFoundException {
    // A side counts as missing if either of its two points is null.
    boolean leftMissing = firstStart == null || secondStart == null;
    boolean rightMissing = firstEnd == null || secondEnd == null;
    if (leftMissing && rightMissing) {
      throw NotFoundException.create();
    }

    if (leftMissing) {
      // With firstEnd at (200,40) and secondEnd at (210,90), the left side becomes (0,40) and
      // (0,90).
      firstStart = new Point2(0, firstEnd.getY());
      secondStart = new Point2(0, secondEnd.getY());
    } else if (rightMissing) {
      // With a grid 300 wide, the filled-in right points sit at x 299.
      firstEnd = new Point2(grid.getWidth() - 1, firstStart.getY());
      secondEnd = new Point2(grid.getWidth() - 1, secondStart.getY());
    }

    this.grid = grid;
    this.firstStart = firstStart;
    this.secondStart = secondStart;
    this.firstEnd = firstEnd;
    this.secondEnd = secondEnd;

    // Continuing the example (0,40), (0,90), (200,40), (210,90): minX is 0, maxX is 210, minY is
    // 40 and maxY is 90.
    this.minX = (int) Math.min(firstStart.getX(), secondStart.getX());
    this.maxX = (int) Math.max(firstEnd.getX(), secondEnd.getX());
    this.minY = (int) Math.min(firstStart.getY(), firstEnd.getY());
    this.maxY = (int) Math.max(secondStart.getY(), secondEnd.getY());
  }

  /**
   * The copy shares the same grid and Point2 objects and reuses the extents as they are, without
   * recomputing them.
   */
  public LayoutBounds(LayoutBounds otherBounds) {
    this.grid = otherBounds.grid;
    this.firstStart = otherBounds.getFirstStart();
    this.secondStart = otherBounds.getSecondStart();
    this.firstEnd = otherBounds.getFirstEnd();
    this.secondEnd = otherBounds.getSecondEnd();

    this.minX = otherBounds.getMinX();
    this.maxX = otherBounds.getMaxX();
    this.minY = otherBounds.getMinY();
    this.maxY = otherBounds.getMaxY();
  }

  /**
   * A null argument passes the other one through unchanged, so two nulls give null. Otherwise the
   * result takes its start points from bounds1 and its end points from bounds2.
   */
  public static LayoutBounds merge(LayoutBounds bounds1, LayoutBounds bounds2) throws NotFoundException {
    if (bounds1 == null) {
      return bounds2;
    } else if (bounds2 == null) {
      return bounds1;
    } else {
      return new LayoutBounds(bounds1.grid, bounds1.getFirstStart(), bounds1.getSecondStart(),
          bounds2.getFirstEnd(), bounds2.getSecondEnd());
    }
  }

  public LayoutBounds expand(int above, int below, boolean left) throws NotFoundException {
    // Moves the upper point up by 'above' and the lower point down by 'below' on the chosen side,
    // clamped to the grid.
    Point2 minStart = firstStart;
    Point2 maxStart = secondStart;
    Point2 minEnd = firstEnd;
    Point2 maxEnd = secondEnd;
    if (above > 0) {
      Point2 expandStart = left ? firstStart : firstEnd;
      // With y 10 and above 25, the offset -15 is clamped to 0.
      int offset = (int) expandStart.getY() - above;
      if (offset < 0) {
        offset = 0;
      }
      expandStart = new Point2(expandStart.getX(), offset);
      if (left) {
        minStart = expandStart;
      } else {
        minEnd = expandStart;
      }
    }
    if (below > 0) {
      Point2 expandStart = left ? secondStart : secondEnd;
      int offset = (int) expandStart.getY() + below;
      // With grid height 100, y 90 and below 20, the offset 110 is clamped to 99.
      if (offset >= grid.getHeight()) {
        offset = grid.getHeight() - 1;
      }
      expandStart = new Point2(expandStart.getX(), offset);
      if (left) {
        maxStart = expandStart;
      } else {
        maxEnd = expandStart;
      }
    }
    // The side that was not chosen keeps its points, and the constructor recomputes minY and maxY
    // from the moved points.
    return new LayoutBounds(grid, minStart, maxStart, minEnd, maxEnd);
  }

  public int getMinX() {
    return minX;
  }

  public int getMaxX() {
    return maxX;
  }

  public int getMinY() {
    return minY;
  }

  public int getMaxY() {
    return maxY;
  }

  public Point2 getFirstStart() {
    return firstStart;
  }

  public Point2 getFirstEnd() {
    return firstEnd;
  }

  public Point2 getSecondStart() {
    return secondStart;
  }

  public Point2 getSecondEnd() {
    return secondEnd;
  }
}
