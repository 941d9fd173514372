package app.core;

import java.util.List;

/**
 * The firmware releases that the cloud lists for the beacon ({@link BeaconManager#subscribe}): the release for the
 * beacon's hardware tells the listener whether the beacon runs it already or needs an update.
 */
public class FirmwareCallback implements ResultCallback9<List<FirmwareRelease>> {
    public final BeaconManager owner;
    public final BeaconListener listener;

    public FirmwareCallback(BeaconManager owner, BeaconListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<FirmwareRelease> firmwares) {
        FirmwareRelease firmware = this.owner.findMatching(firmwares);
        if (firmware == null) {
            this.listener.onError(new Event(-3, this.owner.getDeviceId()));
        } else if (firmware.software.equalsIgnoreCase(this.owner.getDeviceName())) {
            this.listener.onBeaconUpToDate(firmware);
        } else {
            this.listener.onBeaconNeedsUpdate(firmware);
        }
    }

    @Override
    public void onError(HttpErrorException error) {
        this.listener.onError(new Event(-3, error));
    }
}
