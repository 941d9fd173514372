package app.core;

import java.util.List;

/**
 * Turns a device record of the settings sync into the cloud's nearable record that {@link BeaconClient#syncNearable}
 * sends: the device id and what its nearable frame holds (the pending settings over the current ones).
 * {@link ResultConverter} turns it back.
 */
public final class RequestMapper {
    private RequestMapper() {
    }

    public static BeaconDevice toMap(DiscoveryResult result) {
        BeaconDevice device = new BeaconDevice();
        device.type = BeaconType.NEARABLE;
        if (result.identifier != null) {
            device.identifier = result.identifier.toHexString();
        }
        applyFrame(device, result.settings);
        applyFrame(device, result.updatedSettings);
        return device;
    }

    private static void applyFrame(BeaconDevice device, ConfigBundle bundle) {
        if (bundle == null || bundle.advertisers == null) {
            return;
        }
        List<EddystoneConfig> frames = bundle.advertisers.nearableFrames;
        if (frames == null || frames.isEmpty() || frames.get(0) == null) {
            return;
        }
        EddystoneConfig frame = frames.get(0);
        if (device.settings == null) {
            device.settings = new DeviceSettings();
        }
        if (frame.name != null) {
            device.name = frame.name;
        }
        if (frame.uuid != null) {
            device.uuid = frame.uuid;
        }
        if (frame.major != null) {
            device.major = frame.major;
        }
        if (frame.minor != null) {
            device.minor = frame.minor;
        }
        if (frame.power != null) {
            device.settings.power = frame.power;
        }
        if (frame.interval != null) {
            device.settings.interval = frame.interval;
        }
        if (frame.scheme != null) {
            device.settings.broadcastingScheme = frame.scheme;
        }
        if (frame.url != null) {
            device.settings.eddystoneUrl = frame.url;
        }
    }
}
