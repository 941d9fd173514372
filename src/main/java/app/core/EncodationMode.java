package app.core;

/** The encodation modes of a Data Matrix symbol beside ASCII, as {@link EncodeModeMap} gives each its case. */
public enum EncodationMode {
    C40_ENCODE,
    TEXT_ENCODE,
    ANSIX12_ENCODE,
    EDIFACT_ENCODE,
    BASE256_ENCODE
}
