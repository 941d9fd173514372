/*
 * Exposes a host's configuration message, session bytes and readiness flag.
 */
package app.core;

public interface ComponentHost extends Base {
    ValueListMessage getConfig();

    ByteString getSession();

    boolean isReady();
}
