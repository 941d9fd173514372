/*
 * Supplies a Codec typed to whatever class the caller passes in.
 */
package app.core;

public interface ServiceProvider {
    <T> Codec<T> provide(Class<T> cls);
}
