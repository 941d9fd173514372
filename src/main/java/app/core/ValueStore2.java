package app.core;

public interface ValueStore2 {
    int idOf(Object obj);

    void register(AdapterContext adapterContext);

    void reset();

    int sizeOf(Object obj);

    int indexOf(Class type);

    boolean has(Class type);

    Object get(Class type, int index);

    void put(int index, Object value);
}
