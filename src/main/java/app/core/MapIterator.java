package app.core;

/**
 * The position of an iteration over a {@link KeyValueTable}: the next occupied index, whether there is one, and the
 * index last handed out (for {@link #remove()}).
 */
public class MapIterator<K, V> {
    public final KeyValueTable<K, V> storage;
    public boolean nextFound;
    public int index;
    public int lastIndex;

    public MapIterator(KeyValueTable<K, V> storage) {
        this.storage = storage;
        reset();
    }

    public void reset() {
        lastIndex = -1;
        index = -1;
        advance();
    }

    public void advance() {
        nextFound = false;
        K[] keys = storage.keys;
        for (int end = storage.size + storage.offset; ++index < end; ) {
            if (keys[index] != null) {
                nextFound = true;
                return;
            }
        }
    }

    public void remove() {
        if (lastIndex < 0) throw new IllegalStateException("next must be called before remove.");
        if (lastIndex >= storage.size) {
            storage.removeAt(lastIndex);
            index = lastIndex - 1;
            advance();
        } else {
            storage.keys[lastIndex] = null;
            storage.values[lastIndex] = null;
        }
        lastIndex = -1;
        storage.modCount--;
    }
}
