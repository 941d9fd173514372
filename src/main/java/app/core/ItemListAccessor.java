/*
 * Exposes a BeaconPayload's Eddystone URL frame list to generic element code; writeList stores the
 * given list itself, not a copy.
 */
package app.core;

import java.util.List;

public final class ItemListAccessor implements ElementCodec<EddystoneUrl> {
    @Override
    public List<EddystoneUrl> readList(BeaconPayload payload) {
        return payload.eddystoneUrlFrames;
    }

    @Override
    public void writeList(BeaconPayload payload, List<EddystoneUrl> frames) {
        payload.eddystoneUrlFrames = frames;
    }

    @Override
    public EddystoneUrl defaultValue() {
        return new EddystoneUrl();
    }
}
