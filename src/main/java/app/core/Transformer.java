/*
 * Declares a single-method conversion from one object to another, with no type limits on the input
 * or the result.
 */
package app.core;

public interface Transformer {
    Object transform(Object obj);
}
