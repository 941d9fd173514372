/*
 * Fixes ExtendedList's element type to Long and adds no methods.
 */
package app.core;

public interface LongSource extends ExtendedList<Long> {
}
