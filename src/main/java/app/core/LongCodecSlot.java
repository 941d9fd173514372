package app.core;

/** The advertising interval of a frame. */
public final class LongCodecSlot implements CodecSlot<Integer, RemoteSettings> {
    @Override
    public Integer get(RemoteSettings frame) {
        return frame.interval;
    }

    @Override
    public void set(RemoteSettings frame, Integer value) {
        frame.interval = value;
    }
}
