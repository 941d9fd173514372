package app.core;

/** The major number of an iBeacon frame. */
public final class UploadChunkAccessor implements CodecSlot<Integer, ConfigPayload> {
    @Override
    public Integer get(ConfigPayload frame) {
        return frame.major;
    }

    @Override
    public void set(ConfigPayload frame, Integer value) {
        frame.major = value;
    }
}
