/*
 * An Iterable that delegates each iterator() call to ObjectIterators.newIterator().
 */
package app.core;

import java.util.Iterator;

public final class ObjectIterable implements Iterable<Object> {
    @Override
    public final Iterator<Object> iterator() {
        return ObjectIterators.newIterator();
    }
}
