/*
 * Finds vertical bands in a binary image where each row holds a run pattern with set proportions.
 * detect searches the image and, if nothing turns up, searches a flipped copy. findPatterns walks
 * down the image through findPatternRow, which merges two findPattern searches into one eight-slot
 * result. findPattern finds a band's top row and follows the band downward, using findRunPattern
 * to match single rows and patternScore to rate run widths.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Scans a binary image for rows that match guard patterns.
 */
public final class FinderPatternDetector {

  /**
   * A band whose top and bottom rows are fewer than this many rows apart is discarded.
   */
  public static final int MIN_SPAN = 10;
  /**
   * A row continues a band only if both of its ends lie fewer than this many pixels from the last
   * accepted row's ends.
   */
  public static final int MAX_DRIFT = 5;
  public static final float MAX_ERROR_RATIO = 0.42F;
  public static final int MIN_PATTERN_RUN = 3;
  public static final float MAX_VARIANCE = 0.8F;
  /**
   * Number of consecutive non-matching rows tolerated while following a band; the 27th miss in a
   * row, when count is above 25, stops the search.
   */
  public static final int MAX_MISS = 25;
  /**
   * Row step for the coarse downward search, and the gap added below earlier bands before a retry.
   */
  public static final int SKIP_STEP = 5;

  public static PatternScanResult detect(
      BinaryBitmap img,
      Map<DecodeHintType, ?> hints,
      boolean multi) throws NotFoundException {
    BinaryBitmapSource bitMat = img.getMatrix();
    List<Point2[]> pats = findPatterns(multi, bitMat);
    if (pats.isEmpty()) {
      // The flip is applied to a clone so the caller's matrix is left as it was; the result
      // carries whichever matrix produced the patterns.
      bitMat = bitMat.clone();
      bitMat.flip();
      pats = findPatterns(multi, bitMat);
    }
    return new PatternScanResult(bitMat, pats);
  }

  public static List<Point2[]> findPatterns(boolean multi, BinaryBitmapSource bitMat) {
    List<Point2[]> pats = new ArrayList<>();
    int curX = 0;
    int curY = 0;
    boolean tryAgain = false;
    while (curY < bitMat.getHeight()) {
      Point2[] cur = findPatternRow(bitMat, curY, curX);
      // A row is a hit when slot 0 or slot 3 is filled. In multi mode the scan then resumes from
      // slot 2, or from slot 4 when slot 2 is empty.
      if (cur[0] != null || cur[3] != null) {
        pats.add(cur);
        if (multi) {
          if (cur[2] != null) {
            curX = (int) cur[2].getX();
            curY = (int) cur[2].getY();
          } else {
            curX = (int) cur[4].getX();
            curY = (int) cur[4].getY();
          }
          tryAgain = true;
        } else {
          break;
        }
      } else if (tryAgain) {
        // After a miss that follows a hit, the scan retries once, from x 0, SKIP_STEP rows below
        // the largest y in slots 1 and 3 of all patterns found; a second miss in a row ends the
        // loop.
        for (Point2[] aPat : pats) {
          if (aPat[1] != null) {
            curY = (int) Math.max(curY, aPat[1].getY());
          }
          if (aPat[3] != null) {
            curY = Math.max(curY, (int) aPat[3].getY());
          }
        }
        curX = 0;
        curY += SKIP_STEP;
        tryAgain = false;
      } else {
        break;
      }
    }
    return pats;
  }

  public static final int[] ROW_OFFSETS_A = new int[0];
  public static final int[] COL_OFFSETS_A = new int[0];
  public static final int[] ROW_OFFSETS_B = new int[0];
  public static final int[] COL_OFFSETS_B = new int[0];

  public static Point2[] findPatternRow(BinaryBitmapSource bitMat, int curY, int curX) {
    int height = bitMat.getHeight();
    int width = bitMat.getWidth();

    Point2[] result = new Point2[8];
    Point2[] match1 = findPattern(bitMat, height, width, curY, curX, COL_OFFSETS_A);
    copyPatterns(result, match1, ROW_OFFSETS_A);
    if (result[4] != null) {
      curX = (int) result[4].getX();
      curY = (int) result[4].getY();
    }
    Point2[] match2 = findPattern(bitMat, height, width, curY, curX, COL_OFFSETS_B);
    copyPatterns(result, match2, ROW_OFFSETS_B);
    return result;
  }

  /**
   * Slot i of match lands at result[offsets[i]], which places a search's points into the
   * eight-slot result.
   */
  public static void copyPatterns(Point2[] result, Point2[] match, int[] offsets) {
    for (int i = 0; i < offsets.length; i++) {
      result[offsets[i]] = match[i];
    }
  }

  public static Point2[] findPattern(BinaryBitmapSource bitMat, int height, int width, int curY, int curX, int[] offsets) {
    Point2[] result = new Point2[4];
    int len = offsets.length;
    int[] counters = new int[len];
    boolean foundPattern = false;

    // Coarse pass over every SKIP_STEP-th row; after a hit the inner loop climbs back one row at a
    // time, so result[0] and result[1] mark the band's topmost matching row.
    for (; curY < height; curY += SKIP_STEP) {
      int[] vec = findRunPattern(bitMat, curX, curY, width, false, offsets, counters);
      if (vec != null) {
        foundPattern = true;
        // walk back up while the pattern still matches
        while (curY > 0) {
          curY--;
          int[] previous = findRunPattern(bitMat, curX, curY, width, false, offsets, counters);
          if (previous == null) {
            curY++;
            break;
          }
          vec = previous;
        }
        result[0] = new Point2(vec[0], curY);
        result[1] = new Point2(vec[1], curY);
        break;
      }
    }

    int endY = curY + 1;
    if (foundPattern) {
      int count = 0;
      int[] vec = new int[2];
      vec[0] = (int) result[0].getX();
      vec[1] = (int) result[1].getX();
      // Each following row is matched from the current left edge, and a hit resets the miss count.
      for (; endY < height; endY++) {
        int[] next = findRunPattern(bitMat, vec[0], endY, width, false, offsets, counters);
        if (next != null && Math.abs(vec[0] - next[0]) < MAX_DRIFT && Math.abs(vec[1] - next[1]) < MAX_DRIFT) {
          vec = next;
          count = 0;
        } else if (count > MAX_MISS) {
          break;
        } else {
          count++;
        }
      }
      // Subtracting count + 1 puts endY on the last accepted row. For example, with the last hit
      // at row 80 and misses on rows 81 to 107, the loop breaks at 107, and 107 − 27 = 80. The
      // same sum holds when the loop runs out at height.
      endY -= count + 1;
      result[2] = new Point2(vec[0], endY);
      result[3] = new Point2(vec[1], endY);
    }
    // With no band found, endY − curY is 1 here, so the result stays empty; a band from row 40 to
    // row 45 spans only 5 rows and is cleared too.
    if (endY - curY < MIN_SPAN) {
      Arrays.fill(result, null);
    }
    return result;
  }

  public static int[] findRunPattern(BinaryBitmapSource bitMat,
                                      int curX,
                                      int curY,
                                      int maxX,
                                      boolean lastMod,
                                      int[] offsets,
                                      int[] counters) {
    Arrays.fill(counters, 0, counters.length, 0);
    int i = 0;
    // Moves left over black pixels first, at most three steps and never past x 0, so the first run
    // is measured from up to three pixels left of curX.
    while (bitMat.isBlackAt(curX, curY)) {
      if (curX <= 0 || i++ >= MIN_PATTERN_RUN) {
        break;
      }
      curX--;
    }
    int len = offsets.length;
    int stateIdx = 0;
    int firstModX = curX;
    for (; curX < maxX; curX++) {
      // With lastMod false, even slots count black runs and odd slots white ones; each colour
      // change closes a run.
      if (bitMat.isBlackAt(curX, curY) != lastMod) {
        counters[stateIdx]++;
      } else {
        if (stateIdx == len - 1) {
          // Once every slot holds a run, the set is scored; a pass returns the x where the set
          // starts and the x of the first pixel after it.
          float score = patternScore(counters, offsets, MAX_VARIANCE);
          if (score < MAX_ERROR_RATIO) {
            return new int[] { firstModX, curX };
          }
          // drop the first two runs and keep scanning
          firstModX += counters[0] + counters[1];
          // firstModX has already moved right past the two dropped runs. The remaining runs shift
          // down two slots, so even slots stay black, and the freed last slots are zeroed.
          int last = stateIdx - 1;
          System.arraycopy(counters, 2, counters, 0, last);
          counters[last] = 0;
          counters[stateIdx] = 0;
          stateIdx--;
        } else {
          stateIdx++;
        }
        counters[stateIdx] = 1;
        lastMod = !lastMod;
      }
    }
    // A set still open at the row edge is scored once more, with its end at maxX − 1.
    if (stateIdx == len - 1 && patternScore(counters, offsets, MAX_VARIANCE) < MAX_ERROR_RATIO) {
      return new int[] { firstModX, curX - 1 };
    }
    return null;
  }

  /**
   * Returns the summed deviation of the run widths from offsets scaled to the measured unit,
   * divided by the total pixel count. It returns infinity when there are fewer pixels than units,
   * or when any single run deviates by more than maxVariance units. Example: counters {3, 2, 5}
   * and offsets {1, 1, 3} give a total of 10 and a unit of 2, so the expected widths are {2, 2,
   * 6}. The deviations 1, 0, 1 each stay within 1.6, so the score is 2/10 = 0.2.
   */
  public static float patternScore(int[] counters, int[] offsets, float maxVariance) {
    int len = counters.length;
    int total = 0;
    int patternSize = 0;
    for (int i = 0; i < len; i++) {
      total += counters[i];
      patternSize += offsets[i];
    }

    if (total < patternSize) {
      return Float.POSITIVE_INFINITY;
    }
    float unitBarWidth = (float) total / patternSize;
    maxVariance *= unitBarWidth;

    float totalVariance = 0.0f;
    for (int i = 0; i < len; i++) {
      int counter = counters[i];
      float scaledOffset = offsets[i] * unitBarWidth;
      float variance = counter > scaledOffset ? counter - scaledOffset : scaledOffset - counter;
      if (variance > maxVariance) {
        return Float.POSITIVE_INFINITY;
      }
      totalVariance += variance;
    }
    return totalVariance / total;
  }

}
