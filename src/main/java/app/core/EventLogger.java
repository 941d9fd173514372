package app.core;

/**
 * An interface with one logging method per standard log level.
 */
public interface EventLogger {
    void logVerbose(String tag, String message);

    void logDebug(String tag, String message);

    void logInfo(String tag, String message);

    void logWarning(String tag, String message);

    void logError(String tag, String message);
}
