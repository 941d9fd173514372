package app.core;

/**
 * Base of the static helpers for primitive numbers.
 */
public class NumberSupport {
}
