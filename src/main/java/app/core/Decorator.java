package app.core;

/**
 * Variance of a type parameter or of a type argument.
 */
public enum Decorator {
    INVARIANT,
    IN,
    OUT
}
