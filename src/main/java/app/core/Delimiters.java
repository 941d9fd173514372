package app.core;

/** The kinds of record that the text of a scanned code parses into (see {@link BaseRecord}). */
public enum Delimiters {
    ADDRESSBOOK,
    EMAIL_ADDRESS,
    PRODUCT,
    URI,
    GEO,
    TEL,
    ISBN,
    WIFI
}
