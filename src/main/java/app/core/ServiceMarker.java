package app.core;

/**
 * Base of the method accessors that are made for a class at run time and loaded by {@link IsolatedClassLoader}.
 */
public abstract class ServiceMarker {
}
