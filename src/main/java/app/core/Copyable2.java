/*
 * Descriptor that is also Cloneable and returns a copy of itself from copy().
 */
package app.core;

public interface Copyable2 extends Descriptor, Cloneable {

    Copyable2 copy();

}
