/*
 * Declares lookups of int ids and sizes by object or type, along with registration, reset, and
 * indexed get and put.
 */
package app.core;

public interface ValueStore2 {
    int idOf(Object obj);

    void register(AdapterContext adapterContext);

    void reset();

    int sizeOf(Object obj);

    int idOfType(Class type);

    boolean hasType(Class type);

    Object getByType(Class type, int index);

    void put(int index, Object value);
}
