package app.core;

/** The Java kind of value that a protocol field holds. */
public enum FieldType2 {
    INT,
    LONG,
    FLOAT,
    DOUBLE,
    BOOLEAN,
    STRING,
    BYTE_STRING,
    ENUM,
    MESSAGE
}
