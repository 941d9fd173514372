/*
 * Iterates a FieldMap's entries in two phases: first every entry of entryMap's entry set, then the
 * items of entryList from the last index down to the first. The list count is taken once, at
 * construction, in remaining. For example, with two map entries and a three-item list, next yields
 * both map entries, then list items 2, 1 and 0.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class EntryMapIterator implements Iterator<Map.Entry<Object, Object>>
{
    public final FieldMap source;
    public int remaining;
    public Iterator<Map.Entry<Object, Object>> entryIterator;
    
    public EntryMapIterator(final FieldMap source) {
        this.source = source;
        this.remaining = FieldMap.entryList(source).size();
    }
    
    @Override
    public final boolean hasNext() {
        // Either phase keeps iteration going. The list phase counts only while remaining is
        // positive and no larger than the list's current size, so a list that shrank below
        // remaining ends it.
        return (this.remaining > 0 && this.remaining <= FieldMap.entryList(this.source).size()) || this.entrySetIterator().hasNext();
    }
    
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * The entry-set iterator is created on first use and then reused, so the map phase starts only
     * when hasNext or next is first called.
     */
    private final Iterator<Map.Entry<Object, Object>> entrySetIterator() {
        if (this.entryIterator == null) {
            this.entryIterator = FieldMap.entryMap(this.source).entrySet().iterator();
        }
        return this.entryIterator;
    }
    
    @Override
    public final Map.Entry<Object,Object> next() {
        if (this.entrySetIterator().hasNext()) {
            return this.entrySetIterator().next();
        }
        // Pre-decrementing turns the count into the last unread index: a remaining of 3 reads
        // index 2 and leaves 2.
        return (Map.Entry<Object, Object>) FieldMap.entryList(this.source).get(--this.remaining);
    }
}
