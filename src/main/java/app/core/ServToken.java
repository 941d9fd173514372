package app.core;

/**
 * A token of the server-side experiments that a log record may carry; the logger sends none.
 */
public final class ServToken {
}
