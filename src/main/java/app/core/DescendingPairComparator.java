package app.core;

import java.util.Comparator;

/**
 * Orders int pairs descending by element 1, then descending by element 0.
 */
public final class DescendingPairComparator implements Comparator<int[]> {
  /**
   * Creates a descending pair comparator.
   */
  public DescendingPairComparator() {
  }

  @Override
  public int compare(int[] log, int[] first) {
    int major = Integer.compare(first[1], log[1]);
    return major == 0 ? Integer.compare(first[0], log[0]) : major;
  }
}
