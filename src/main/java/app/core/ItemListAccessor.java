package app.core;

import java.util.List;

public final class ItemListAccessor implements ElementCodec<EddystoneUrlFrame> {
    @Override
    public List<EddystoneUrlFrame> readList(BeaconPayload payload) {
        return payload.eddystoneUrlFrames;
    }

    @Override
    public void writeList(BeaconPayload payload, List<EddystoneUrlFrame> frames) {
        payload.eddystoneUrlFrames = frames;
    }

    @Override
    public EddystoneUrlFrame defaultValue() {
        return new EddystoneUrlFrame();
    }
}
