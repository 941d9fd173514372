package app.core;

/** The instance id of an Eddystone-UID frame. */
public final class AvatarPathAccessor implements CodecSlot<String, EddystoneIdentifier> {
    @Override
    public String get(EddystoneIdentifier frame) {
        return frame.instanceId;
    }

    @Override
    public void set(EddystoneIdentifier frame, String value) {
        frame.instanceId = value;
    }
}
