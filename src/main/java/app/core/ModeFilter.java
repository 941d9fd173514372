package app.core;

/** Writes whether a beacon advertises only while it moves ({@link ConfigField#MOTION_ONLY_ADV_EN}: 1 on, 0 off). */
public final class ModeFilter implements EventDispatcher2<ConditionalMode> {
    @Override
    public void dispatch(BleConnection connection, CharacteristicSpec<ConditionalMode> characteristic, ConditionalMode value,
            Completion completion) {
        byte enabled;
        switch (ModeSwitchMap2.$SwitchMap$yg$TrackingMode[value.ordinal()]) {
            case 1:
                enabled = 1;
                break;
            case 2:
                enabled = 0;
                break;
            default:
                throw new IllegalArgumentException(String.valueOf(value));
        }
        connection.writeValue(new Holder3<>(ConfigField.MOTION_ONLY_ADV_EN), new byte[] {enabled},
                new DelegatingListener(this, completion));
    }
}
