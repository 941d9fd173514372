/*
 * Gives list fields of a message object a mutable form, a trimmed form and a merged form. Each
 * list is read from and written to the object through Memory at a raw field offset. A list whose
 * isSorted() is false is replaced by a larger copy before it is changed, and the copy is stored
 * back at the same offset.
 */
package app.core;

import java.util.List;

public final class UnsafeListAccessor extends UnsafeAccessor2 {

  public UnsafeListAccessor() {
    super(null);
  }

  @Override
  public final <L> List<L> getMutableList(Object obj, long offset) {
    // Lists that report isSorted() are returned unchanged; any other list is copied first.
    RandomAccessList<L> list = getList(obj, offset);
    if (list.isSorted()) {
      return list;
    }
    int size = list.size();
    // Capacity grows to 10 for an empty list, otherwise doubles: a 4-element list is copied with
    // capacity 8.
    RandomAccessList<L> copy = list.subListFrom(size == 0 ? 10 : size << 1);
    Memory.putObject(obj, offset, copy);
    return copy;
  }

  @Override
  public final void freezeList(Object message, long offset) {
    // Only trims the capacity; the list stays at the same offset.
    getList(message, offset).trimToSize();
  }

  @Override
  public final <E> void mergeLists(Object message, Object other, long offset) {
    RandomAccessList<E> one = getList(message, offset);
    RandomAccessList<E> two = getList(other, offset);
    int sizeOne = one.size();
    int sizeTwo = two.size();
    // Adds only when both lists have elements. When `one` fails isSorted(), it is copied with room
    // for sizeOne + sizeTwo, so 3 and 5 give capacity 8.
    if (sizeOne > 0 && sizeTwo > 0) {
      if (!one.isSorted()) {
        one = one.subListFrom(sizeOne + sizeTwo);
      }
      one.addAll(two);
    }
    // If this message's list is empty, the other message's list object itself is stored here, so
    // both messages then refer to the same list.
    RandomAccessList<E> merged = sizeOne > 0 ? one : two;
    Memory.putObject(message, offset, merged);
  }

  @SuppressWarnings("unchecked")
  public static <E> RandomAccessList<E> getList(Object target, long offset) {
    return (RandomAccessList<E>) Memory.getObject(target, offset);
  }
}
