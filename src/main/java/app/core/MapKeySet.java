/*
 * A live key-set view of an ArrayHolder: size, contains, iteration and clear go straight to the
 * holder, so changes show on both sides.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class MapKeySet extends AbstractSet {
    public final ArrayHolder map;

    public MapKeySet(ArrayHolder arrayHolder) {
        this.map = arrayHolder;
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean remove(@NullableDecl Object obj) {
        // The holder may keep its entries in a backing Map; when it does, removal goes through
        // that map's key set.
        Map delegate = this.map.delegateOrNull();
        if (delegate != null) {
            return delegate.keySet().remove(obj);
        }
        // Otherwise removeHelper returns the notFound() sentinel when the key is absent, so any
        // other result means an entry was removed.
        if (ArrayHolder.removeHelper(this.map, obj) != ArrayHolder.notFound()) {
            return true;
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return this.map.keySetIterator();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }
}
