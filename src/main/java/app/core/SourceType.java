package app.core;

/** SKELETON (gms helper, being written) */
public enum SourceType {
ANDROID_PACKAGE, URI;
}
