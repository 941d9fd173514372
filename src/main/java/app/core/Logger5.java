/*
 * Filters log calls by a global level and forwards the calls that pass to a replaceable
 * TimedLogger sink. setLevel caches one boolean per severity, so each logging method costs a
 * single flag check. Each method passes a level constant, plus a null tag or throwable where it
 * takes none. The flags are only recomputed by setLevel, so assigning level directly leaves them
 * stale.
 */
package app.core;

/**
 * A static logger facade that filters messages by level and forwards them to a sink.
 */
public class Logger5 {
    /**
     * Lower numbers are more severe; a severity is enabled when its constant is at most the
     * current level.
     */
    public static final int LEVEL_ERROR = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_DEBUG = 4;
    public static final int LEVEL_VERBOSE = 5;
    public static final int LEVEL_ALL = 6;
    public static int level = LEVEL_INFO;
    /**
     * Initial values match setLevel(LEVEL_INFO): info, warn and error on, verbose and debug off.
     */
    public static boolean verboseEnabled = false;
    public static boolean debugEnabled = false;
    public static boolean infoEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean errorEnabled = true;

    /**
     * Called unchecked by every enabled log method, so setting it to null throws
     * NullPointerException on the next enabled call.
     */
    public static TimedLogger sink = new TimedLogger();

    /**
     * Example: setLevel(4) turns off only verbose; setLevel(0) or a negative value turns every
     * flag off; any value of 6 or more enables all, the same flags as 5.
     */
    public static void setLevel(int level) {
        Logger5.level = level;
        verboseEnabled = LEVEL_VERBOSE <= level;
        debugEnabled = LEVEL_DEBUG <= level;
        infoEnabled = LEVEL_INFO <= level;
        warnEnabled = LEVEL_WARN <= level;
        errorEnabled = LEVEL_ERROR <= level;
    }

    /**
     * Gives the same flags as setLevelVerbose, since no severity sits above verbose; only the
     * stored level differs.
     */
    public static void setLevelAll() {
        setLevel(LEVEL_ALL);
    }

    public static void setLevelVerbose() {
        setLevel(LEVEL_VERBOSE);
    }

    public static void setLevelDebug() {
        setLevel(LEVEL_DEBUG);
    }

    public static void setLevelInfo() {
        setLevel(LEVEL_INFO);
    }

    public static void setLevelWarn() {
        setLevel(LEVEL_WARN);
    }

    public static void setLevelError() {
        setLevel(LEVEL_ERROR);
    }

    /**
     * Replaces the sink for all later calls; this class holds no buffer, so earlier calls stay
     * with the old sink.
     */
    public static void setSink(TimedLogger sink) {
        Logger5.sink = sink;
    }

    public static void warnWithThrowable(String msg, Throwable tr) {
        if (verboseEnabled) {
            sink.log(LEVEL_VERBOSE, null, msg, tr);
        }
    }

    public static void verboseWithTagAndThrowable(String tag, String msg, Throwable tr) {
        if (verboseEnabled) {
            sink.log(LEVEL_VERBOSE, tag, msg, tr);
        }
    }

    public static void verbose(String msg) {
        if (verboseEnabled) {
            sink.log(LEVEL_VERBOSE, null, msg, null);
        }
    }

    public static void verboseWithTag(String tag, String msg) {
        if (verboseEnabled) {
            sink.log(LEVEL_VERBOSE, tag, msg, null);
        }
    }

    /**
     * Debug methods pass LEVEL_DEBUG to the sink and run only when the level is 4 or higher.
     */
    public static void debugWithThrowable(String msg, Throwable tr) {
        if (debugEnabled) {
            sink.log(LEVEL_DEBUG, null, msg, tr);
        }
    }

    public static void debugWithTagAndThrowable(String tag, String msg, Throwable tr) {
        if (debugEnabled) {
            sink.log(LEVEL_DEBUG, tag, msg, tr);
        }
    }

    public static void debug(String msg) {
        if (debugEnabled) {
            sink.log(LEVEL_DEBUG, null, msg, null);
        }
    }

    public static void debugWithTag(String tag, String msg) {
        if (debugEnabled) {
            sink.log(LEVEL_DEBUG, tag, msg, null);
        }
    }

    /**
     * Info methods run at level 3 or higher, which includes the default level.
     */
    public static void infoWithThrowable(String msg, Throwable tr) {
        if (infoEnabled) {
            sink.log(LEVEL_INFO, null, msg, tr);
        }
    }

    public static void infoWithTagAndThrowable(String tag, String msg, Throwable tr) {
        if (infoEnabled) {
            sink.log(LEVEL_INFO, tag, msg, tr);
        }
    }

    public static void info(String msg) {
        if (infoEnabled) {
            sink.log(LEVEL_INFO, null, msg, null);
        }
    }

    public static void infoWithTag(String tag, String msg) {
        if (infoEnabled) {
            sink.log(LEVEL_INFO, tag, msg, null);
        }
    }

    /**
     * Warn methods run at level 2 or higher.
     */
    public static void warnWithThrowableForWarn(String msg, Throwable tr) {
        if (warnEnabled) {
            sink.log(LEVEL_WARN, null, msg, tr);
        }
    }

    public static void warnWithTagAndThrowable(String tag, String msg, Throwable tr) {
        if (warnEnabled) {
            sink.log(LEVEL_WARN, tag, msg, tr);
        }
    }

    public static void warn(String msg) {
        if (warnEnabled) {
            sink.log(LEVEL_WARN, null, msg, null);
        }
    }

    public static void warnWithTag(String tag, String msg) {
        if (warnEnabled) {
            sink.log(LEVEL_WARN, tag, msg, null);
        }
    }

    /**
     * Error methods run at any level of 1 or more and are silenced only by a level below 1.
     */
    public static void errorWithThrowable(String msg, Throwable tr) {
        if (errorEnabled) {
            sink.log(LEVEL_ERROR, null, msg, tr);
        }
    }

    public static void errorWithTagAndThrowable(String tag, String msg, Throwable tr) {
        if (errorEnabled) {
            sink.log(LEVEL_ERROR, tag, msg, tr);
        }
    }

    public static void error(String msg) {
        if (errorEnabled) {
            sink.log(LEVEL_ERROR, null, msg, null);
        }
    }

    public static void errorWithTag(String tag, String msg) {
        if (errorEnabled) {
            sink.log(LEVEL_ERROR, tag, msg, null);
        }
    }
}
