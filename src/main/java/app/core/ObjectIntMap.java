package app.core;

public class ObjectIntMap<T> {
    // keys are compared by identity: the map numbers the objects that a writer has seen
    private final java.util.IdentityHashMap<T, Integer> values = new java.util.IdentityHashMap<>();
    public int size;

    public void put(T key, int value) {
        values.put(key, value);
        size = values.size();
    }

    public int get(T key, int defaultValue) {
        Integer value = values.get(key);
        return value == null ? defaultValue : value;
    }

    public void clear() {
        values.clear();
        size = 0;
    }
}
