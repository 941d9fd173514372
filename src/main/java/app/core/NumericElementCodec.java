package app.core;

import java.util.List;

/** The Eddystone-TLM advertiser frames of a {@link BeaconPayload}: reads the list, writes it, and makes a new frame. */
public final class NumericElementCodec implements ElementCodec<RemoteSettings> {
    @Override
    public List<RemoteSettings> readList(BeaconPayload payload) {
        return payload.eddystoneTelemetryFrames;
    }

    @Override
    public void writeList(BeaconPayload payload, List<RemoteSettings> list) {
        payload.eddystoneTelemetryFrames = list;
    }

    @Override
    public RemoteSettings defaultValue() {
        return new RemoteSettings();
    }
}
