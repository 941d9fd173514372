/*
 * Walks a list of Route2 items once by index. next advances position and throws
 * NoSuchElementException past the end. toList copies every item whatever the position.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class ItemIterator {
    public final List<Route2> items;
    public int position = 0;

    public ItemIterator(List<Route2> items) {
        this.items = items;
    }

    public boolean hasNext() {
        return this.position < this.items.size();
    }

    public Route2 next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.items.get(this.position++);
    }

    public List<Route2> toList() {
        return new ArrayList<>(this.items);
    }
}
