package app.core;

import java.util.HashMap;
import java.util.UUID;

/** Listener of a firmware check of a beacon: an update is available, the firmware is up to date, or it failed. */
public interface ResultCallback8 {
    /** An update to {@code release} is available ({@code updateAvailable} if forced), found with these values. */
    void onEvent(FirmwareRelease release, boolean updateAvailable, String fwVersion, HashMap<UUID, Object> pendingRequests);

    /** The firmware is up to date. */
    void onComplete();

    /** The check failed with {@code error}. */
    void onStart(DownloadException error);

    default void reportError(DownloadException error) {
        onStart(error);
    }
}
