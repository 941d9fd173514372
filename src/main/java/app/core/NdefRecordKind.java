package app.core;

/** SKELETON (gms helper, being written) */
public enum NdefRecordKind {
ANDROID_PACKAGE, UNKNOWN, URI;
}
