package app.core;

/** What an NFC record of a beacon holds: a URI, an Android application record, or something else. */
public enum NdefRecordKind {
    URI,
    ANDROID_PACKAGE,
    UNKNOWN
}
