package app.core;

/** The interval scaler of the security of an iBeacon frame. */
public final class FieldAccessor implements CodecSlot<Integer, ConfigPayload> {
    @Override
    public Integer get(ConfigPayload frame) {
        return frame.security == null ? null : frame.security.intervalScaler;
    }

    @Override
    public void set(ConfigPayload frame, Integer value) {
        if (frame.security == null) {
            frame.security = new ScalerConfig();
        }
        frame.security.intervalScaler = value;
    }
}
