/*
 * Two-way registry between objects and integer ids. The object-to-id map hands out ids equal to
 * its current size. The list works on a reserve-then-fill pattern: idOfType appends a null slot
 * and returns its index, and put later fills that slot. reset clears both sides.
 */
package app.core;

import java.util.ArrayList;

public class ObjectRegistry implements ValueStore2 {
    public final ObjectIntMap idMap = new ObjectIntMap<>();
    public final ArrayList items = new ArrayList<>();
    public AdapterContext owner;

    @Override
    public void register(AdapterContext context) {
        this.owner = context;
    }

    @Override
    public int idOf(Object object) {
        // The new id is the map's size before insertion, so ids from a fresh registry run 0, 1, 2
        // and so on.
        int id = this.idMap.size;
        this.idMap.put(object, id);
        return id;
    }

    @Override
    public int sizeOf(Object object) {
        // Despite the name, this returns the id stored for the object, or -1 when it is not
        // registered.
        return this.idMap.get(object, -1);
    }

    @Override
    public int idOfType(Class cls) {
        int idx = this.items.size();
        // Adding null reserves the slot, so put(id, object) can later use set, which throws unless
        // the index already exists.
        this.items.add(null);
        return idx;
    }

    @Override
    public void put(int id, Object object) {
        this.items.set(id, object);
    }

    @Override
    public Object getByType(Class cls, int id) {
        // The Class argument is ignored; lookup is by list index only.
        return this.items.get(id);
    }

    @Override
    public void reset() {
        this.items.clear();
        this.idMap.clear();
    }

    @Override
    public boolean hasType(Class cls) {
        // Returns true for every class for which ReflectUtils.isWrapperClass returns false.
        return !ReflectUtils.isWrapperClass(cls);
    }
}
