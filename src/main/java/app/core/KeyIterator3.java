/*
 * Scans a KeyValueTable's key slots for non-null keys; hasNext and nextIndex describe the next one
 * found.
 */
package app.core;

public class KeyIterator3<K, V> {

  public final KeyValueTable<K, V> table;
  public boolean hasNext;
  public int nextIndex;
  public int lastIndex;

  public KeyIterator3(KeyValueTable<K, V> table) {
    this.table = table;
    reset();
  }

  public void reset() {
    lastIndex = -1;
    nextIndex = -1;
    advance();
  }

  public void advance() {
    hasNext = false;

    K[] keys = table.keys;
    // The scan covers slots up to size plus offset, not just up to size.
    int end = table.size + table.offset;
    while (++nextIndex < end) {
      if (keys[nextIndex] != null) {
        hasNext = true;
        return;
      }
    }
  }

  public void remove() {
    if (lastIndex < 0) {
      // Removal needs a current entry, but lastIndex is -1 after reset and after each removal.
      throw new IllegalStateException(ReflectionUtil.decryptString("",
          (short) (KeyProviderB.getKeySeed() ^ 0xffffa5a2), (short) (KeyProviderB.getKeySeed() ^ 0xffffaa82)));
    }

    // Slots at or past size are removed and the scan restarts at lastIndex itself; lower slots are
    // only nulled in place.
    if (lastIndex >= table.size) {
      table.removeAt(lastIndex);
      nextIndex = lastIndex - 1;
      advance();
    } else {
      table.keys[lastIndex] = null;
      table.values[lastIndex] = null;
    }
    lastIndex = -1;
    table.modCount--;
  }
}
