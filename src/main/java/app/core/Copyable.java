/*
 * Contract for objects that produce a copy of type T given an AdapterContext.
 */
package app.core;

public interface Copyable<T> {
    T copy(AdapterContext abstractCopyInfo);
}
