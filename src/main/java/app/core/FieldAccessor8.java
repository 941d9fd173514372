/*
 * Reads and writes one property of an object, either through the indexed accessor held by the
 * shared PropertyBinding or through reflective getter and setter Methods. The route is chosen on
 * every call: when binding.accessor is non-null, getIndex and setIndex pick the method, so they
 * must be set; otherwise getter and setter must be set. name serves as the string form.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FieldAccessor8<X> {
    public String name;
    public Method getter;
    public Class fieldType;
    public BaseTypeAdapter valueType;
    public int setIndex;
    public int getIndex;
    public Method setter;
    public final PropertyBinding binding;

    public FieldAccessor8(PropertyBinding binding) {
        this.binding = binding;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public Object getValue(Object object) throws IllegalAccessException, InvocationTargetException {
        // Prefer the indexed accessor when one is present, else fall back to reflection.
        if (this.binding.accessor != null) {
            return ((IndexedMethodAccess) this.binding.accessor).invoke(object, this.getIndex);
        }
        return this.getter.invoke(object, PropertyBinding.NO_ARGS);
    }

    public void setValue(Object object, Object value) throws IllegalAccessException, InvocationTargetException {
        if (this.binding.accessor != null) {
            ((IndexedMethodAccess) this.binding.accessor).invoke(object, this.setIndex, value);
            return;
        }
        this.setter.invoke(object, value);
    }
}
