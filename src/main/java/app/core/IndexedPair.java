/*
 * Immutable pairing of an int index with a Tag value.
 */
package app.core;

public final class IndexedPair {

  public final int index;

  public final Tag value;

  public IndexedPair(int i, Tag v) {
    index = i;
    value = v;
  }
}
