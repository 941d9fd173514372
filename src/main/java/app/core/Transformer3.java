/*
 * Maps one Object to another, with no type constraint on either side.
 */
package app.core;

public interface Transformer3 {
    Object transform(Object input);
}
