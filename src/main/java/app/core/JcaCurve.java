package app.core;

/** An elliptic curve as the Java security providers know it ({@link KeyValidator} maps it to its standard name). */
public enum JcaCurve {
    NIST_P256,
    NIST_P384,
    NIST_P521
}
