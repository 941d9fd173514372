package app.core;

/**
 * Formats a number as text for display.
 */
public interface ValueFormatter {
    String format(float value);
}
