package app.core;

import java.util.ArrayList;

/**
 * Turns the cloud's nearable record into the device record of the settings sync: the device id, and one nearable
 * frame that holds its identity and settings ({@link RequestMapper} does the reverse).
 */
public final class ResultConverter {
    private ResultConverter() {
    }

    public static DiscoveryResult convert(BeaconDevice device) {
        DiscoveryResult result = new DiscoveryResult();
        if (device.identifier != null) {
            result.identifier = BinaryId.fromHex(device.identifier);
        }
        EddystoneConfig frame = new EddystoneConfig();
        frame.name = device.name;
        frame.uuid = device.uuid;
        frame.major = device.major;
        frame.minor = device.minor;
        if (device.settings != null) {
            frame.power = device.settings.power;
            frame.interval = device.settings.interval;
            frame.scheme = device.settings.broadcastingScheme;
            frame.url = device.settings.eddystoneUrl;
        }
        result.settings = new ConfigBundle();
        result.settings.advertisers = new BeaconPayload();
        result.settings.advertisers.nearableFrames = new ArrayList<>();
        result.settings.advertisers.nearableFrames.add(frame);
        return result;
    }
}
