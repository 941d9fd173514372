/*
 * Takes one log record at a time as a priority, tag, message and throwable.
 */
package app.core;

public interface LogSink2 {
    void println(int priority, String tag, String message, Throwable throwable);
}
