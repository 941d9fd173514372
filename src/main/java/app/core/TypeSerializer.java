/*
 * Converts a value of type T to a JsonElement, given its declared type and a context.
 */
package app.core;

import java.lang.reflect.Type;

public interface TypeSerializer<T> {
    JsonElement serialize(T src, Type typeOfSrc, AdapterFactory2 context);
}
