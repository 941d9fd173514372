/*
 * A random-access List that can also be trimmed, frozen and sliced.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;

public interface ExtendedList<E> extends List<E>, RandomAccess {
    void trimToSize();
    boolean isFrozen();
    ExtendedList<E> slice(int size);
}
