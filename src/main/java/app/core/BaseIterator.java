/*
 * Walks a Table2 as a circular list that starts at header.next and ends when the walk comes back
 * to header. Subclasses build next() on nextEntry, which moves one node forward and fails fast if
 * the table's modCount changed. remove deletes the last returned node through the table.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class BaseIterator<T> implements Iterator<T> {
    public final Table2 table;
    public Node nextNode;
    public Node lastReturned;
    public int expectedModCount;

    public BaseIterator(Table2 table) {
        this.table = table;
        this.nextNode = table.header.next;
        this.lastReturned = null;
        this.expectedModCount = table.modCount;
    }

    public BaseIterator(Table2 table, AccessMarker marker) {
        this(table);
    }

    @Override
    public final boolean hasNext() {
        return this.nextNode != this.table.header;
    }

    public final Node nextEntry() {
        Node node = this.nextNode;
        if (node == this.table.header) {
            throw new NoSuchElementException();
        } else if (this.table.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else {
            this.nextNode = node.next;
            this.lastReturned = node;
            return node;
        }
    }

    @Override
    public final void remove() {
        Node node = this.lastReturned;
        if (node != null) {
            this.table.removeNode(node, true);
            this.lastReturned = null;
            // Without this resync, the next nextEntry call would throw
            // ConcurrentModificationException for the iterator's own removal.
            this.expectedModCount = this.table.modCount;
            return;
        }
        throw new IllegalStateException();
    }
}
