package app.core;

/**
 * A value kept by a holder.
 */
public class StoredValue {
}
