/*
 * Declares one operation that merges two RectSizer values into one.
 */
package app.core;

public interface Combiner {
    RectSizer combine(RectSizer lhs, RectSizer rhs);
}
