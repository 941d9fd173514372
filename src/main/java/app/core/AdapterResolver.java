/*
 * Returns the type adapter chosen for a class, given an adapter context.
 */
package app.core;

public interface AdapterResolver {
    BaseTypeAdapter resolveAdapter(AdapterContext adapterContext, Class<?> cls);
}
