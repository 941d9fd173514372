package app.core;

/**
 * Base of the helpers that read values for their owners.
 */
public abstract class ReaderBase {
}
