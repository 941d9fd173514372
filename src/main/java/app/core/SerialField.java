package app.core;

/** A field of a class as the field factories create it. */
public abstract class SerialField extends FieldAccessor4 {
    /** The adapter of the field's value class, once known. */
    public BaseTypeAdapter serializer;
}
