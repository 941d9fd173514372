/*
 * Declares a factory that returns a Serializer2 for the requested class.
 */
package app.core;

public interface AdapterProvider {
    <T> Serializer2<T> createAdapter(Class<T> cls);
}
