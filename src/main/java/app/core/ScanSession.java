/*
 * Interface that extends Base with read accessors for settings, an active flag, a ByteString
 * result and a count.
 */
package app.core;

public interface ScanSession extends Base {
    ConfigMessage8 getSettings();

    boolean isActive();

    ByteString getResult();

    int getCount();
}
