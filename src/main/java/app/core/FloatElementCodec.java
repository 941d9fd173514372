package app.core;

import java.util.List;

/** The telemetry advertiser frames of a {@link BeaconPayload}: reads the list, writes it, and makes a new frame. */
public final class FloatElementCodec implements ElementCodec<RemoteSettings> {
    @Override
    public List<RemoteSettings> readList(BeaconPayload payload) {
        return payload.telemetryFrames;
    }

    @Override
    public void writeList(BeaconPayload payload, List<RemoteSettings> list) {
        payload.telemetryFrames = list;
    }

    @Override
    public RemoteSettings defaultValue() {
        return new RemoteSettings();
    }
}
