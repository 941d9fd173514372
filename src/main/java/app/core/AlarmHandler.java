package app.core;

/**
 * Handles an alarm of the given kind.
 */
public interface AlarmHandler {
    void handle(AlarmConstants kind);
}
