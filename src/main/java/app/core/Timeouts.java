/*
 * Two timeout values in milliseconds: 15 seconds and 20 seconds.
 */
package app.core;

public final class Timeouts {

    public static final int SHORT_TIMEOUT_MS = 15000;

    public static final int LONG_TIMEOUT_MS = 20000;

}
