/*
 * ElementCodec that reads and replaces the nearableFrames list of a BeaconPayload directly,
 * without copying. It makes a fresh EddystoneConfig for each default value.
 */
package app.core;

import java.util.List;

public final class ListFieldAccessor2 implements ElementCodec<EddystoneConfig> {
    @Override
    public List<EddystoneConfig> readList(BeaconPayload beaconPayload) {
        return beaconPayload.nearableFrames;
    }

    @Override
    public EddystoneConfig defaultValue() {
        return new EddystoneConfig();
    }

    @Override
    public void writeList(BeaconPayload beaconPayload, List<EddystoneConfig> list) {
        beaconPayload.nearableFrames = list;
    }
}
