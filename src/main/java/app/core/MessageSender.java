package app.core;

/** Writes the broadcasting scheme of a beacon ({@link ConfigField#MODE_SEL}) with a {@link ValueModeCodec}. */
public final class MessageSender implements EventDispatcher2<BroadcastingScheme> {
    @Override
    public void dispatch(BleConnection connection, CharacteristicSpec<BroadcastingScheme> characteristic,
            BroadcastingScheme value, Completion completion) {
        connection.writeValue(new Holder3<>(ConfigField.MODE_SEL), new ValueModeCodec().encode(null, value),
                new DelegatingHandler2(this, completion));
    }
}
