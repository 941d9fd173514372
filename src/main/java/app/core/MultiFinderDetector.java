/*
 * Finds several groups of three finder points in one binary image. detectMulti scans every skip-th
 * row and counts runs of black and white pixels in a five-slot array. It passes each run pattern
 * that FinderDetector.isPattern accepts to handleCandidate, together with its row and end column.
 * findCandidateTriples then reads the possible centers from getPossibleCenters, sorts them and
 * tests triples of similar tolerance for near-equal sides and a near-right corner. Each accepted
 * triple is vertex-sorted and returned wrapped in a ThreeSlots.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MultiFinderDetector extends FinderDetector {

  /**
   * This absolute tolerance gap, combined with MAX_RATIO_DIFF, ends an inner loop when both limits
   * are exceeded.
   */
  public static final float MAX_SIZE_DIFF = 0.5f;
  public static final float MAX_RATIO_DIFF = 0.05f;
  /**
   * Used as the upper and lower bounds on estimatedModuleSize in findCandidateTriples.
   */
  public static final float MAX_ANGLE = 180.0f;
  public static final float MIN_ANGLE = 9.0f;
  public static final ThreeSlots[] EMPTY_RESULT = new ThreeSlots[0];

  public MultiFinderDetector(BinaryBitmapSource image) {
    super(image);
  }

  public MultiFinderDetector(BinaryBitmapSource image, ResultPointCallback resultPointCallback) {
    super(image, resultPointCallback);
  }

  
  /**
   * Throws NotFoundException when there are fewer than three centers or when no triple passes.
   * Exactly three centers are returned as the single triple without any geometric check.
   */
  private WeightedPoint[][] findCandidateTriples() throws NotFoundException {
  
    List<WeightedPoint> possibleCenters = getPossibleCenters();
    int size = possibleCenters.size();
  
    if (size < 3) {
      // Couldn't find enough finder patterns
      throw NotFoundException.getNotFoundInstance();
    }
    if (size == 3) {
      return new WeightedPoint[][] { new WeightedPoint[] {
          possibleCenters.get(0), possibleCenters.get(1), possibleCenters.get(2) } };
    }
  
    // Sort by estimated module size
    Collections.sort(possibleCenters, new ToleranceComparator(null));
  
    List<WeightedPoint[]> results = new ArrayList<WeightedPoint[]>();
    // The bounds leave room after each index: i stops two short of the end and j stops one short,
    // so k always has at least one value.
    for (int i = 0; i < size - 2; i++) {
      WeightedPoint center1 = possibleCenters.get(i);
      if (center1 == null) {
        continue;
      }
      for (int j = i + 1; j < size - 1; j++) {
        WeightedPoint center2 = possibleCenters.get(j);
        if (center2 == null) {
          continue;
        }
  
        // Both the absolute gap above MAX_SIZE_DIFF and diff, the gap relative to the smaller
        // tolerance, at or above MAX_RATIO_DIFF are needed to break. For example, tolerances 3.0
        // and 2.0 give a gap of 1.0 and diff 0.5, so j stops.
        float diff = (center1.getTolerance() - center2.getTolerance()) /
            Math.min(center1.getTolerance(), center2.getTolerance());
        if (Math.abs(center1.getTolerance() - center2.getTolerance()) > MAX_SIZE_DIFF &&
            diff >= MAX_RATIO_DIFF) {
          // break, since elements are ordered by the estimated module size
          break;
        }
        for (int k = j + 1; k < size; k++) {
          WeightedPoint center3 = possibleCenters.get(k);
  
          if (center3 == null) {
            continue;
          }
  
          diff = (center2.getTolerance() - center3.getTolerance()) /
              Math.min(center2.getTolerance(), center3.getTolerance());
          if (Math.abs(center2.getTolerance() - center3.getTolerance()) > MAX_SIZE_DIFF &&
              diff >= MAX_RATIO_DIFF) {
            // break, since elements are ordered by the estimated module size
            break;
          }
  
          WeightedPoint[] candidate = new WeightedPoint[]{center1, center2, center3};
          Point2.sortVertices(candidate);
          ThreeSlots result = new ThreeSlots(candidate);
  
          // dA and dB both end at the second point and dC joins the other two points, so the tests
          // below treat the second point as the corner.
          float dA = Point2.distance(result.getSecond(), result.getFirst());
          float dC = Point2.distance(result.getThird(), result.getFirst());
          float dB = Point2.distance(result.getSecond(), result.getThird());
  
          // Check the sizes
          float estimatedModuleSize = (dA + dB) / (center1.getTolerance() * 2.0f);
          if (estimatedModuleSize > MAX_ANGLE || estimatedModuleSize < MIN_ANGLE) {
            continue;
          }
  
          // Calculate the difference of the edge lengths in percent
          float compareSides = Math.abs((dA - dB) / Math.min(dA, dB));
          // Sides that differ by 10% or more of the shorter side are rejected; for example, 100
          // and 111 give 0.11.
          if (compareSides >= 0.10f) {
            continue;
          }
  
          // Calculate the diagonal length by assuming a 90° angle at topleft
          float dCpy = (float) Math.sqrt(dA * dA + dB * dB);
          // Compare to the real distance in %
          float compareDiagonal = Math.abs((dC - dCpy) / Math.min(dC, dCpy));
  
          if (compareDiagonal >= 0.1f) {
            continue;
          }
          results.add(candidate);
        }
      }
    }
  
    if (results.isEmpty()) {
      throw NotFoundException.getNotFoundInstance();
    }
    return results.toArray(new WeightedPoint[results.size()][]);
  }

  
  public ThreeSlots[] detectMulti(Map<DecodeHintType,?> hints) throws NotFoundException {
    // tryHarder is true only when hints is non-null and contains TRY_HARDER; the value stored for
    // that key is never read.
    boolean tryHarder = hints == null || !hints.containsKey(DecodeHintType.TRY_HARDER) ? false : true;
    BinaryBitmapSource image = getImage();
    int maxI = image.getHeight();
    int maxJ = image.getWidth();
    // The row step scales with image height: for example, a height of 1000 gives 3000 / 388 = 7.
    // Steps below 3, and tryHarder, fall back to 3.
    int skip = (3 * maxI) / (4 * 97);
    if (skip < 3 || tryHarder) {
      skip = 3;
    }

    int[] stateCount = new int[5];
    // Because skip is at least 3 here, the first scanned row is row 2 or later.
    for (int i = skip - 1; i < maxI; i += skip) {
      // Get a row of black/white values
      resetCounts(stateCount);
      // Even states count black runs and odd states count white runs, in the order black, white,
      // black, white, black.
      int currentState = 0;
      for (int j = 0; j < maxJ; j++) {
        if (image.get(j, i)) {
          // Black pixel
          if ((currentState & 1) == 1) { // Counting white pixels
            currentState++;
          }
          stateCount[currentState]++;
        } else { // White pixel
          if ((currentState & 1) == 0) { // Counting black pixels
            // At state 4 a white pixel ends the fifth run, so the five counts are tested as one
            // pattern.
            if (currentState == 4) { // A winner?
              if (FinderDetector.isPattern(stateCount)) { // Yes
                boolean confirmed = handleCandidate(stateCount, i, j);
                if (confirmed) {
                  currentState = 0;
                  resetCounts(stateCount);
                } else {
                  // Resuming at state 3 with the shifted counts lets the later runs start the next
                  // candidate instead of discarding them.
                  shiftCounts(stateCount);
                  currentState = 3;
                }
              } else { // No, shift counts back by two
                shiftCounts(stateCount);
                currentState = 3;
              }
            } else {
              stateCount[++currentState]++;
            }
          } else { // Counting white pixels
            stateCount[currentState]++;
          }
        }
      } // for j=...

      // A pattern that reaches the right edge has no closing white pixel, so it is tested once
      // more after the row, with maxJ as its end column.
      if (FinderDetector.isPattern(stateCount)) {
        handleCandidate(stateCount, i, maxJ);
      }
    }

    WeightedPoint[][] allPossibleTriplets = findCandidateTriples();
    List<ThreeSlots> result = new ArrayList<ThreeSlots>();
    for (WeightedPoint[] points : allPossibleTriplets) {
      // Each triple is vertex-sorted again before it is wrapped in a ThreeSlots.
      Point2.sortVertices(points);
      result.add(new ThreeSlots(points));
    }
    if (result.isEmpty()) {
      return EMPTY_RESULT;
    } else {
      return result.toArray(new ThreeSlots[result.size()]);
    }
  }
}
