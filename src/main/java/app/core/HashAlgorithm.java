package app.core;

/** A hash function as the Java security names know it; its name joins the names of signature and MAC algorithms. */
public enum HashAlgorithm {
    SHA1,
    SHA256,
    SHA512
}
