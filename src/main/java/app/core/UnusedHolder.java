package app.core;

/**
 * A clock: the wall time and the time since boot, in milliseconds.
 */
public interface UnusedHolder {
    long currentTime();

    long elapsedRealtime();
}
