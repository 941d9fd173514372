/*
 * Wraps one reflected field and forwards each query directly to it. The wrapper adds only a
 * non-null check, a list view of annotations and a modifier bit test.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;

/**
 * Read-only view of a reflected field.
 */
public final class FieldInfo2 {

    public final Field field;

    public FieldInfo2(Field field) {
        // Rejecting null here lets every getter call the field without further checks.
        Preconditions2.checkNotNull(field);
        this.field = field;
    }

    public Class<?> getDeclaringClass() {
        return field.getDeclaringClass();
    }

    public String getName() {
        return field.getName();
    }

    public Type getGenericType() {
        return field.getGenericType();
    }

    public Class<?> getType() {
        return field.getType();
    }

    public <T extends Annotation> T getAnnotation(Class<T> clazz) {
        return field.getAnnotation(clazz);
    }

    public Collection<Annotation> getAnnotations() {
        // Arrays.asList returns a fixed-size list backed by a fresh array, so adding or removing
        // elements throws.
        return Arrays.asList(field.getAnnotations());
    }

    /**
     * This tests for any overlap, so PUBLIC | STATIC is true when the field has either modifier,
     * not only both.
     */
    public boolean hasModifier(int modifier) {
        return (modifier & field.getModifiers()) != 0;
    }

    /**
     * For a static field the argument is ignored by Field.get. Inaccessible fields throw rather
     * than return null.
     */
    public Object getValue(Object o) throws IllegalAccessException {
        return field.get(o);
    }

    public boolean isSynthetic() {
        return field.isSynthetic();
    }
}
