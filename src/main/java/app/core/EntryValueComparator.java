/*
 * Orders map entries by their Integer values.
 */
package app.core;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries by their Integer values.
 */
public final class EntryValueComparator implements Comparator {
  /**
   * The sorter argument is accepted but never stored or used.
   */
  public EntryValueComparator(EntrySorter sorter) {}

  @Override
  public final int compare(Object first, Object second) {
    Map.Entry entry1 = (Map.Entry) first;
    Map.Entry entry2 = (Map.Entry) second;
    // Values 3 and 5 give a negative result. A non-Integer value throws ClassCastException, and a
    // null value throws NullPointerException.
    return ((Integer) entry1.getValue()).compareTo((Integer) entry2.getValue());
  }
}
