package app.core;

/** The broadcasting scheme of a nearable frame. */
public final class SchemeCodecSlot implements CodecSlot<BroadcastingScheme, EddystoneConfig> {
    @Override
    public BroadcastingScheme get(EddystoneConfig frame) {
        return frame.scheme;
    }

    @Override
    public void set(EddystoneConfig frame, BroadcastingScheme value) {
        frame.scheme = value;
    }
}
