/*
 * Gives list-codec access to the ibeaconFrames field of a BeaconPayload, reading and replacing the
 * list by reference and supplying a new ConfigPayload as the default element.
 */
package app.core;

import java.util.List;

public final class ListFieldAccessor4 implements ElementCodec<ConfigPayload> {

    @Override
    public List<ConfigPayload> readList(BeaconPayload beaconPayload) {
        return beaconPayload.ibeaconFrames;
    }

    @Override
    public void writeList(BeaconPayload beaconPayload, List<ConfigPayload> list) {
        // Stores the caller's list object itself, so later changes to that list show up in the
        // payload.
        beaconPayload.ibeaconFrames = list;
    }

    @Override
    public ConfigPayload defaultValue() {
        return new ConfigPayload();
    }
}
