/*
 * ElementCodec that reads and replaces a BeaconPayload's locationFrames list, supplying a new
 * RemoteSettings as the default element.
 */
package app.core;

import java.util.List;

public final class ListFieldAccessor
implements ElementCodec<RemoteSettings> {
@Override
public List<RemoteSettings> readList(BeaconPayload beaconPayload) {
    return beaconPayload.locationFrames;
}

@Override
public void writeList(BeaconPayload beaconPayload, List<RemoteSettings> list) {
    beaconPayload.locationFrames = list;
}

@Override
public RemoteSettings defaultValue() {
    return new RemoteSettings();
}
}
