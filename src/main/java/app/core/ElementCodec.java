package app.core;

import java.util.List;

/** The list of one kind of advertiser frame in a {@link BeaconPayload}: reads it, writes it, and makes a new frame. */
public interface ElementCodec<T> {

    List<T> readList(BeaconPayload payload);

    void writeList(BeaconPayload payload, List<T> list);

    T defaultValue();
}
