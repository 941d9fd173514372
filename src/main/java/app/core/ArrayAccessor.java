package app.core;

/**
 * Reads and writes the fields of a class by index; subclasses are made for a class at run time and
 * loaded by {@link IsolatedClassLoader}.
 */
public abstract class ArrayAccessor {
    public abstract void set(Object instance, int fieldIndex, Object value);

    public abstract Object get(Object instance, int fieldIndex);

    public Object getValue(Object instance, int fieldIndex) {
        return get(instance, fieldIndex);
    }

    public void setValue(Object instance, int fieldIndex, Object value) {
        set(instance, fieldIndex, value);
    }
}
