package app.core;

/** A field reached through its memory offset. */
public abstract class FieldAccessor2 extends SerialField {
    public FieldAccessor2(long offset) {
        setOffset(offset);
    }
}
