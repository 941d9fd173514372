/*
 * Callback that produces a new object for a requested reflective Type.
 */
package app.core;

import java.lang.reflect.Type;

public interface InstanceCreator<T> {
    T createInstance(Type type);
}
