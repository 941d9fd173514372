/*
 * Immutable holder that pairs a Response, stored as keyFormat, with an untyped primitive object.
 */
package app.core;

public final class KeysetEntry {
    public final Response keyFormat;
    public final Object primitive;

    public KeysetEntry(Response input, Object primitive) {
        this.keyFormat = input;
        this.primitive = primitive;
    }
}
