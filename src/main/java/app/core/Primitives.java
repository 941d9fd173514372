package app.core;

import java.lang.reflect.Type;

/** Primitive types and their wrapper classes, for {@link JsonCodec} and its reflective adapters. */
public final class Primitives {
    private Primitives() {
    }

    /** Whether the type is a primitive type (int, boolean, ... and void). */
    public static boolean isPrimitive(Type type) {
        return type instanceof Class && ((Class<?>) type).isPrimitive();
    }

    /** The wrapper class of a primitive class ({@code int.class} gives {@code Integer.class}); others as they are. */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> wrap(Class<T> type) {
        return (Class<T>) ReflectUtils.toWrapperClass(type);
    }
}
