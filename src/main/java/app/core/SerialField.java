package app.core;

/** A field of a class as the field factories create it. */
public abstract class SerialField extends FieldAccessor4 {
}
