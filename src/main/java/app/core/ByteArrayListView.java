/*
 * Presents a LazyStringList as a random-access list of byte arrays. Reads go to getBlock and
 * writes go through static helpers on LazyStringList. Every mutating method bumps modCount, so
 * iterators over this view fail fast when the list changes under them.
 */
package app.core;

import java.util.AbstractList;
import java.util.RandomAccess;

/** A {@code List<byte[]>} which wraps a {@link LazyStringList}. */
public class ByteArrayListView extends AbstractList<byte[]> implements RandomAccess {
  public final LazyStringList backing;

  public ByteArrayListView(LazyStringList backing) {
    this.backing = backing;
  }

  @Override
  public byte[] get(int index) {
    return backing.getBlock(index);
  }

  @Override
  public int size() {
    return backing.size();
  }

  @Override
  public byte[] set(int index, byte[] element) {
    // The helper returns the previous element in whatever form it was stored, and toByteArray
    // turns it back into bytes for the caller.
    Object old = LazyStringList.setByteArrayAt(backing, index, element);
    modCount++;
    return LazyStringList.toByteArray(old);
  }

  @Override
  public void add(int index, byte[] element) {
    LazyStringList.addByteArrayAt(backing, index, element);
    modCount++;
  }

  @Override
  public byte[] remove(int index) {
    String old = backing.remove(index);
    modCount++;
    return LazyStringList.toByteArray(old);
  }
}
