/*
 * Receives the outcome of a firmware check: an update is needed, the firmware is up to date, or a
 * DownloadException.
 */
package app.core;

public interface BeaconListener {
    void onBeaconNeedsUpdate(FirmwareRelease firmwareRelease);

    void onBeaconUpToDate(FirmwareRelease firmwareRelease);

    void onError(DownloadException downloadException);
}
