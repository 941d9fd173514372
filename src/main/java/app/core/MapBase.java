/*
 * Abstract KeyValueBase subtype that adds no members of its own.
 */
package app.core;

public abstract class MapBase<K, V> extends KeyValueBase<K, V> {

}
