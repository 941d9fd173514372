package app.core;

/**
 * What woke the scan scheduler: the system alarm or the alarm posted on its own handler.
 */
public enum AlarmConstants {
    SYSTEM_ALARM,
    HANDLER_ALARM
}
