package app.core;

import java.util.logging.Logger;

/** The logger of the MAC primitives of a keyset ({@link PrefixedAead}). */
public final class LoggerHolder {
    public static final Logger LOGGER = Logger.getLogger(LoggerHolder.class.getName());

    public static Logger getLogger() {
        return LOGGER;
    }
}
