package app.core;

/** Whether the security (secure UUID scaling) of an iBeacon frame is on. */
public final class CompressionAccessor implements CodecSlot<Boolean, ConfigPayload> {
    @Override
    public Boolean get(ConfigPayload frame) {
        return frame.security == null ? null : frame.security.enabled;
    }

    @Override
    public void set(ConfigPayload frame, Boolean value) {
        if (frame.security == null) {
            frame.security = new ScalerConfig();
        }
        frame.security.enabled = value;
    }
}
