package app.core;

/** How {@link JsonCodec} writes long values: as JSON numbers (DEFAULT) or as strings. */
public enum LongSerializationPolicy {
    DEFAULT,
    STRING
}
