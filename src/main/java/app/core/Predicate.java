/*
 * Single-method test of whether an object meets a condition.
 */
package app.core;

public interface Predicate<T> {
   boolean apply(T obj);
}
