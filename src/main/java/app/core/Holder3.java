/*
 * Holds a single value of type V in a final field set by the constructor.
 */
package app.core;

public class Holder3<V> {
    public final V value;

    public Holder3(V v) {
        this.value = v;
    }
}
