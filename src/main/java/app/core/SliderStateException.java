package app.core;

/**
 * Unchecked exception declaring no fields or constructors of its own.
 */
public final class SliderStateException extends RuntimeException {
}
