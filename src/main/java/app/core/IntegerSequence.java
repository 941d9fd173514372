/*
 * An ExtendedList whose elements are Integers; it declares no members of its own.
 */
package app.core;

public interface IntegerSequence extends ExtendedList<Integer> {
}
