/*
 * Read-only view of a configuration's settings and enabled flag, adding these getters to
 * Identifiable.
 */
package app.core;

public interface ScanConfig2 extends Identifiable {
    KeyStatus getCallback();

    OutputPrefixType getFilter();

    KeyData getSchedule();

    int getPriority();

    int getRetryCount();

    int getTimeoutMillis();

    boolean isEnabled();
}
