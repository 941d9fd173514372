package app.core;

/**
 * Whether the app is in the foreground or in the background, which sets how scans are timed.
 */
public enum ScanMode {
    FOREGROUND,
    BACKGROUND
}
