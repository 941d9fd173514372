package app.core;

public interface ScanConfig2 extends Identifiable {
    KeyStatus getCallback();

    PrefixMode getFilter();

    KeyPayload getSchedule();

    int getPriority();

    int getRetryCount();

    int getTimeoutMillis();

    boolean isEnabled();
}
