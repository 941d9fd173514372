package app.core;

/** Whether a frame is broadcast. */
public final class BoolCodecSlot implements CodecSlot<Boolean, RemoteSettings> {
    @Override
    public Boolean get(RemoteSettings frame) {
        return frame.enabled;
    }

    @Override
    public void set(RemoteSettings frame, Boolean value) {
        frame.enabled = value;
    }
}
