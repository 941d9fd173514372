package app.core;

import java.util.List;

/** The Eddystone-EID advertiser frames of a {@link BeaconPayload}: reads the list, writes it, and makes a new frame. */
public final class ListElementCodec implements ElementCodec<ScanConfig4> {
    @Override
    public List<ScanConfig4> readList(BeaconPayload payload) {
        return payload.eddystoneEidFrames;
    }

    @Override
    public void writeList(BeaconPayload payload, List<ScanConfig4> list) {
        payload.eddystoneEidFrames = list;
    }

    @Override
    public ScanConfig4 defaultValue() {
        return new ScanConfig4();
    }
}
