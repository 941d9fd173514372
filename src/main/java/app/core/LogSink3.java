package app.core;

import java.util.logging.Level;

/**
 * Interface to allow loggers to access java.util.logging
 */
public interface LogSink3 {

    /**
     * Log a record with a level and message
     * @param level The Level
     * @param message The String
     */
    void log(Level level, String message);

    /**
     * Log a record with a level, message, and thrown object
     * @param level The level
     * @param message The message
     * @param thrown The Throwable
     */
    void logThrown(Level level, String message, Throwable thrown);

}
