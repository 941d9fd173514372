package app.core;

import java.util.Map;

public class QrDecoder {

  public final BinaryBitmapSource image;

  public QrDecoder(BinaryBitmapSource image) {
    this.image = image;
  }

  public final BinaryBitmapSource getImage() {
    return image;
  }

  public ResultPointCallback resultPointCallback;

  public final ResultPointCallback getResultPointCallback() {
    return resultPointCallback;
  }

  public Section decode() throws NotFoundException, ChecksumException {
    return decode(null);
  }

  /**
   * Detects the finder points in the image and samples the code grid.
   *
   * @param hints optional decode hints, may be null
   * @return the sampled bits and the points they were found at
   */
  public final Section decode(Map<DecodeHintType,?> hints) throws NotFoundException, ChecksumException {

    this.resultPointCallback = hints == null ? null
        : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);

    FinderDetector detector = new FinderDetector(image, resultPointCallback);
    ThreeSlots result = detector.detect(hints);
    return decodeMatrix(result);
  }

  public final Section decodeMatrix(ThreeSlots detectorResult) throws NotFoundException, ChecksumException {

    WeightedPoint pointTopLeft = detectorResult.getSecond();
    WeightedPoint pointTopRight = detectorResult.getThird();
    WeightedPoint pointBottomLeft = detectorResult.getFirst();

    float moduleSize = calculateModuleSize(pointTopLeft, pointTopRight, pointBottomLeft);
    if (moduleSize < 1.0f) {
      throw NotFoundException.getInstance();
    }

    int dimension = computeDimension(pointTopLeft, pointTopRight, pointBottomLeft, moduleSize);

    QrVersion version = QrVersion.ofDimension(dimension);
    int fourCornerAdjustment = version.getDimension() - 7;
    AlignmentPattern alignmentPattern = null;

    if (version.getAlignmentPatternCenters().length > 0) {
      // Estimate the bottom-right corner from the other three
      float bottomRightX = pointTopRight.getX() - pointTopLeft.getX()
        + pointBottomLeft.getX();
      float bottomRightY = pointTopRight.getY()
        - pointTopLeft.getY() + pointBottomLeft.getY();
      float osmR1 = 1.0f - 3.0f / fourCornerAdjustment;
      int correctX = (int) (pointTopLeft.getX() + osmR1
        * (bottomRightX - pointTopLeft.getX()));
      int correctY = (int) (pointTopLeft.getY() + osmR1
        * (bottomRightY - pointTopLeft.getY()));

      // Widen the search region after each failure
      for (int i = 4; i <= 16; i <<= 1) {
        try {
          alignmentPattern = findAlignment(moduleSize, correctX, correctY, i);
          break;
        } catch (NotFoundException e) {
          // try a larger region
        }
      }
    }

    HomographyMatrix transform =
      createTransform(pointTopLeft, pointTopRight, pointBottomLeft, alignmentPattern, dimension);

    BinaryBitmapSource bits = sampleGrid(image, transform, dimension);

    Point2[] points;
    if (alignmentPattern == null) {
      points = new Point2[]{pointBottomLeft, pointTopLeft, pointTopRight};
    } else {
      points = new Point2[]{pointBottomLeft, pointTopLeft, pointTopRight, alignmentPattern};
    }
    return new Section(bits, points);
  }

  public static HomographyMatrix createTransform(Point2 topLeft,
                                                 Point2 topRight,
                                                 Point2 bottomLeft,
                                                 Point2 alignmentPattern,
                                                 int dimension) {
    float dimMinusThree = dimension - 3.5f;
    float bottomRightX;
    float bottomRightY;
    float sourceBottomRightX;
    float sourceBottomRightY;
    if (alignmentPattern != null) {
      bottomRightX = alignmentPattern.getX();
      bottomRightY = alignmentPattern.getY();
      sourceBottomRightX = sourceBottomRightY = dimMinusThree - 3.0f;
    } else {
      // Don't have an alignment pattern, just make up the bottom-right point
      bottomRightX = (topRight.getX() - topLeft.getX()) + bottomLeft.getX();
      bottomRightY = (topRight.getY() - topLeft.getY()) + bottomLeft.getY();
      sourceBottomRightX = sourceBottomRightY = dimMinusThree;
    }

    return HomographyMatrix.quadToQuad(
      3.5f,
      3.5f,
      dimMinusThree,
      3.5f,
      sourceBottomRightX,
      sourceBottomRightY,
      3.5f,
      dimMinusThree,
      topLeft.getX(),
      topLeft.getY(),
      topRight.getX(),
      topRight.getY(),
      bottomRightX,
      bottomRightY,
      bottomLeft.getX(),
      bottomLeft.getY());
  }

  public static BinaryBitmapSource sampleGrid(BinaryBitmapSource image,
                                              HomographyMatrix transform,
                                              int dimension) throws NotFoundException {

    return GridSamplerFactory.getInstance().sampleGrid(image, dimension, dimension, transform);
  }

  public static int computeDimension(Point2 topLeft,
                                     Point2 topRight,
                                     Point2 bottomLeft,
                                     float K)
    throws NotFoundException {

    int topRightX = GeometryUtils.round(Point2.distance(topLeft, topRight) / K);
    int topRightY = GeometryUtils.round(Point2.distance(topLeft, bottomLeft) / K);
    // A valid dimension is 1 mod 4; adjust by one or give up
    int dimension = ((topRightX + topRightY) / 2) + 7;
    switch (dimension & 0x03) { // mod 4
      case 0:
        dimension++;
        break;
        // 1? do nothing
      case 2:
        dimension--;
        break;
      case 3:
        throw NotFoundException.getInstance();
    }
    return dimension;
  }

  /**
   * Estimates the module size from the black-white-black runs between the finder points.
   *
   * @param topLeft     detected top-left point
   * @param topRight    detected top-right point
   * @param bottomLeft  detected bottom-left point
   * @return module size
   */
  public final float calculateModuleSize(Point2 topLeft,
                                         Point2 topRight,
                                         Point2 bottomLeft) {
    return (sizeOfBlackWhiteBlackRun(topLeft, topRight)
      + sizeOfBlackWhiteBlackRun(topLeft, bottomLeft)) / 2.0f;
  }

  /**
   * Measures the run between two points in both directions and converts it to a module size.
   */
  private float sizeOfBlackWhiteBlackRun(Point2 from, Point2 to) {
    float size = sizeOfBlackWhiteBlackRunBothWays((int) from.getX(), (int) from.getY(),
      (int) to.getX(), (int) to.getY());

    float size2 = sizeOfBlackWhiteBlackRunBothWays((int) to.getX(), (int) to.getY(),
      (int) from.getX(), (int) from.getY());
    if (Float.isNaN(size)) {
      return size2 / 7.0f;
    }
    if (Float.isNaN(size2)) {
      return size / 7.0f;
    }
    // ...otherwise use average; each run spans 7 modules
    return (size + size2) / 14.0f;
  }

  /** Measures the run towards the target and in the mirrored direction from the start point. */
  private float sizeOfBlackWhiteBlackRunBothWays(int fromX,
                                                 int fromY,
                                                 int toX,
                                                 int toY) {

    float result = sizeOfBlackWhiteBlackRunCore(fromX, fromY, toX, toY);

    // Mirror the target; if it falls outside the image, shorten the vector to the edge.
    float scale = 1.0f;
    int otherToX = fromX - (toX - fromX);
    if (otherToX < 0) {
      scale = fromX / (float) (fromX - otherToX);
      otherToX = 0;
    } else if (otherToX >= image.getWidth()) {
      scale = (image.getWidth() - 1 - fromX) / (float) (otherToX - fromX);
      otherToX = image.getWidth() - 1;
    }
    int otherToY = (int) (fromY - (toY - fromY) * scale);

    scale = 1.0f;
    if (otherToY < 0) {
      scale = fromY / (float) (fromY - otherToY);
      otherToY = 0;
    } else if (otherToY >= image.getHeight()) {
      scale = (image.getHeight() - 1 - fromY) / (float) (otherToY - fromY);
      otherToY = image.getHeight() - 1;
    }
    otherToX = (int) (fromX + (otherToX - fromX) * scale);

    result += sizeOfBlackWhiteBlackRunCore(fromX, fromY, otherToX, otherToY);

    // The start pixel was counted twice
    return result - 1.0f;
  }

  /**
   * Follows the line from one point to the other and measures a black-white-black run along it.
   */
  private float sizeOfBlackWhiteBlackRunCore(int fromX,
                                             int fromY,
                                             int toX,
                                             int toY) {

    // Bresenham's algorithm.
    boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
    if (steep) {
      int temp = fromX;
      fromX = fromY;
      fromY = temp;
      temp = toX;
      toX = toY;
      toY = temp;
    }

    int dx = Math.abs(toX - fromX);
    int dy = Math.abs(toY - fromY);
    int error = -dx / 2;
    int xstep = fromX < toX ? 1 : -1;
    int ystep = fromY < toY ? 1 : -1;

    // In black pixels, looking for white, first or second time.
    int state = 0;
    // Loop up until x == to, but not beyond
    int xLimit = toX + xstep;
    for (int x = fromX, y = fromY; x != xLimit; x += xstep) {
      int realX = steep ? y : x;
      int realY = steep ? x : y;

      // Looking for black in state 1, for white otherwise
      boolean isBlack = state == 1;
      if (isBlack == image.get(realX, realY)) {
        if (state == 2) {
          return GeometryUtils.distance(x, y, fromX, fromY);
        }
        state++;
      }

      error += dy;
      if (error > 0) {
        if (y == toY) {
          break;
        }
        y += ystep;
        error -= dx;
      }
    }
    // Reaching the end after two transitions counts as a black-white-black run.
    if (state == 2) {
      return GeometryUtils.distance(toX + xstep, toY, fromX, fromY);
    }

    // Too few transitions found.
    return Float.NaN;
  }

  /**
   * Attempts to locate an alignment pattern in a limited region around the estimated position.
   *
   * @param overallEstModuleSize estimated module size so far
   * @param estAlignmentX x coordinate of center of area
   *                      probably contains alignment pattern
   * @param estAlignmentY y coordinate
   * @param allowanceFactor half size of the search region, in multiples
   *                        of overallEstModuleSize
   *
   * @return {@link AlignmentPattern} if found
   * @throws NotFoundException if not found
   */
  public final AlignmentPattern findAlignment(float overallEstModuleSize,
                                              int estAlignmentX,
                                              int estAlignmentY,
                                              float allowanceFactor)
    throws NotFoundException {

    // First scale the search window in pixels; and limit it to the image.

    int allowance = (int) (allowanceFactor * overallEstModuleSize);

    int alignmentAreaLeftX = Math.max(0, estAlignmentX - allowance);

    int alignmentAreaRightX = Math.min(image.getWidth() - 1, estAlignmentX + allowance);
    if (alignmentAreaRightX - alignmentAreaLeftX < overallEstModuleSize * 3) {
      throw NotFoundException.getInstance();
    }

    int alignmentAreaTopY = Math.max(0, estAlignmentY - allowance);
    int alignmentAreaBottomY = Math.min(image.getHeight() - 1, estAlignmentY + allowance);
    if (alignmentAreaBottomY - alignmentAreaTopY < overallEstModuleSize * 3) {
      throw NotFoundException.getInstance();
    }

    SlantSearch alignmentFinder =
      new SlantSearch(
        image,
        alignmentAreaLeftX,
        alignmentAreaTopY,
        alignmentAreaRightX - alignmentAreaLeftX,
        alignmentAreaBottomY - alignmentAreaTopY,
        overallEstModuleSize,
        resultPointCallback);
    return alignmentFinder.search();
  }

}
