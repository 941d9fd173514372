package app.core;

/** Builder of a {@link CountOffsetMessage}. */
public final class OptionHolder extends MessageBuilder7<CountOffsetMessage, OptionHolder> implements Checkable2 {
    public OptionHolder() {
        super(CountOffsetMessage.getDefaultInstance());
    }

    public OptionHolder(BuilderMarker marker) {
        this();
    }

    /** The built message. */
    @Override
    public CountOffsetMessage getOptions() {
        return build();
    }
}
