package app.core;

/** How the scanner's camera focuses: by repeated single focus runs (safe), or continuously. */
public enum LockState {
    SAFE,
    CONTINUOUS
}
