package app.core;

import java.util.List;

/** The connectivity advertiser frames of a {@link BeaconPayload}: reads the list, writes it, and makes a new frame. */
public final class EnumElementCodec implements ElementCodec<RemoteSettings> {
    @Override
    public List<RemoteSettings> readList(BeaconPayload payload) {
        return payload.connectivityFrames;
    }

    @Override
    public void writeList(BeaconPayload payload, List<RemoteSettings> list) {
        payload.connectivityFrames = list;
    }

    @Override
    public RemoteSettings defaultValue() {
        return new RemoteSettings();
    }
}
