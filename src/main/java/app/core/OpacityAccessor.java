package app.core;

/** The major number of a nearable frame. */
public final class OpacityAccessor implements CodecSlot<Integer, EddystoneConfig> {
    @Override
    public Integer get(EddystoneConfig frame) {
        return frame.major;
    }

    @Override
    public void set(EddystoneConfig frame, Integer value) {
        frame.major = value;
    }
}
