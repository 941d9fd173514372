package app.core;

import java.util.List;

public final class ListFieldAccessor
implements ElementCodec<ListItem> {
@Override
public List<ListItem> readList(BeaconPayload beaconPayload) {
    return beaconPayload.locationFrames;
}

@Override
public void writeList(BeaconPayload beaconPayload, List<ListItem> list) {
    beaconPayload.locationFrames = list;
}

@Override
public ListItem defaultValue() {
    return new ListItem();
}
}
