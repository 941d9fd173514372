package app.core;

public interface LogSink4 {
    /**
     * Receives a log event.
     * @param logTag Log tag.
     * @param priority Log level.
     * @param message Log message.
     */
    void onLogEvent(String logTag, int priority, String message);
}
