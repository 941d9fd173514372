package app.core;

/** The order in which a {@link FieldWriter} takes the fields of a message. */
public enum FieldOrder {
    ASCENDING,
    DESCENDING
}
