package app.core;

/**
 * Phases of a periodic scan: set up but not started, scanning, or waiting between scans.
 */
public enum ScanState {
    INITIALIZED,
    SCANNING,
    WAITING
}
