package app.core;

/**
 * Whether the beacon broadcasts the frame of one type: the frame-type bits that {@link EddystoneFrameCodec}
 * reads hold that type. Writing true selects the type; writing false leaves the bytes as they are (one of the
 * other types is selected with it).
 */
public final class BeaconFrameCodec implements Codec3<Boolean> {
    public final EddystoneFrameCodec frameCodec = new EddystoneFrameCodec();
    public final BeaconType beaconType;

    public BeaconFrameCodec(BeaconType beaconType) {
        this.beaconType = beaconType;
    }

    @Override
    public Boolean decode(byte[] bytes) {
        return frameCodec.decodeFrameType(bytes) == beaconType;
    }

    @Override
    public byte[] encode(byte[] bytes, Boolean value) {
        return value ? frameCodec.encodeFrameType(bytes, beaconType) : bytes;
    }

    @Override
    public boolean isValid(Boolean value) {
        return value != null;
    }

    @Override
    public String getName() {
        return "";
    }
}
