/*
 * Stores objects by position in insertion order. Ids are list indexes and stay valid until reset
 * clears every entry.
 */
package app.core;

import java.util.ArrayList;

public class ReferenceList implements ValueStore2 {
    public AdapterContext callback;
    public final ArrayList entries = new ArrayList();

    @Override
    public void register(AdapterContext adapterContext) {
        this.callback = adapterContext;
    }

    /**
     * Always appends, even for an object already stored. Storing one object twice yields ids 0 and
     * 1.
     */
    @Override
    public int idOf(Object obj) {
        int size = this.entries.size();
        this.entries.add(obj);
        return size;
    }

    /**
     * Despite the name, returns the index of the first entry identical to obj (==, not equals), or
     * -1 if there is none.
     */
    @Override
    public int sizeOf(Object obj) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            if (this.entries.get(i) == obj) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reserves a null slot and returns its id for put to fill later. The class argument is not
     * used.
     */
    @Override
    public int idOfType(Class cls) {
        int size = this.entries.size();
        this.entries.add(null);
        return size;
    }

    @Override
    public void put(int i, Object obj) {
        // i must be an id already issued; otherwise ArrayList.set throws
        // IndexOutOfBoundsException.
        this.entries.set(i, obj);
    }

    @Override
    public Object getByType(Class cls, int i) {
        // Looks up by position only; the class argument is not used.
        return this.entries.get(i);
    }

    @Override
    public boolean hasType(Class cls) {
        // Claims every class that ReflectUtils does not treat as a wrapper class.
        return !ReflectUtils.isWrapperClass(cls);
    }

    @Override
    public void reset() {
        this.entries.clear();
    }
}
