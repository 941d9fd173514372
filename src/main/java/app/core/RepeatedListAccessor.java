/*
 * Reads and replaces the eddystoneUidFrames list of a BeaconPayload by direct field access,
 * handing over the list reference itself, and returns a new EddystoneIdentifier on every
 * defaultValue call.
 */
package app.core;

import java.util.List;

/**
 * Field accessor for repeated message fields.
 */
public final class RepeatedListAccessor implements ElementCodec<EddystoneIdentifier> {

    @Override
    public List<EddystoneIdentifier> readList(BeaconPayload message) {
        return message.eddystoneUidFrames;
    }

    @Override
    public void writeList(BeaconPayload message, List<EddystoneIdentifier> list) {
        message.eddystoneUidFrames = list;
    }

    @Override
    public EddystoneIdentifier defaultValue() {
        return new EddystoneIdentifier();
    }
}
