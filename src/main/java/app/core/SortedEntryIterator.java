/*
 * Iterates a FieldMap's entries by index through its entry list first, then through its overflow
 * map via a lazily created entry iterator.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

import androidx.annotation.Nullable;


public final class SortedEntryIterator implements Iterator{
	public int pos;
	@Nullable  public Iterator lazyEntryIterator;
  public boolean nextCalled;
  public final FieldMap map;

  public SortedEntryIterator(FieldMap map) {
    this.map = map;
    // Starts before the first list entry because next increments pos before reading it.
    this.pos = -1;
  }

  public boolean hasNext() {
    // Past the list, the overflow iterator is created only when the overflow map is non-empty.
    return this.pos + 1 < FieldMap.entryList(this.map).size() || !FieldMap.overflowEntries(this.map).isEmpty() && this.entryIterator().hasNext();
  }

  public void remove() {
    // remove is allowed once per next call; the flag is cleared to enforce that.
    if (!this.nextCalled) {
      throw new IllegalStateException(CipherReflectionUtil.decodeStringWithOffset("", (short)(SeedState.getSeed() ^ 0xffffaf0e), (short)(SeedState.getSeed() ^ 0xffffa410)));
    } else {
      this.nextCalled = false;
      FieldMap.checkMutable(this.map);
      if (this.pos < FieldMap.entryList(this.map).size()) {
        FieldMap fieldMap = this.map;
        // Decrements pos after removal, so the entry that shifts into that slot is returned next.
        // After returning index 2, remove deletes index 2, pos becomes 1, and next returns the new
        // index 2.
        int index = this.pos--;
        FieldMap.removeEntryAt(fieldMap, index);
      } else {
        this.entryIterator().remove();
      }
    }
  }

  private final Iterator entryIterator() {
    // Created once and reused, so successive next and remove calls act on the same iterator.
    if (this.lazyEntryIterator == null) {
      Map overflow = FieldMap.overflowEntries(this.map);
      this.lazyEntryIterator = overflow.entrySet().iterator();
    }

    return this.lazyEntryIterator;
  }

  public Object next() {
    this.nextCalled = true;
    if (++this.pos < FieldMap.entryList(this.map).size()) {
      return (Map.Entry)FieldMap.entryList(this.map).get(this.pos);
    } else {
      Map.Entry entry = (Map.Entry)this.entryIterator().next();
      return entry;
    }
  }

  /**
   * The marker argument is ignored.
   */
  public SortedEntryIterator(final FieldMap map, AccessTag marker) {
    this(map);
  }
}
