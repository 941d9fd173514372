/*
 * Passes LogSink3 calls to a java.util.logging Logger that is looked up once by name; level,
 * message and throwable go through unchanged.
 */
package app.core;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JavaLogger implements LogSink3 {
    public final Logger logger;

    public JavaLogger(String name) {
        logger = Logger.getLogger(name);
    }

    @Override
    public void log(Level level, String message) {
        logger.log(level, message);
    }

    @Override
    public void logThrown(Level level, String message, Throwable thrown) {
        logger.log(level, message, thrown);
    }
}
