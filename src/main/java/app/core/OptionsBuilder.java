package app.core;

/** Builder of {@link Options}. */
public final class OptionsBuilder extends AbstractBuilder3<Options, OptionsBuilder> implements LiteMessage {
    public OptionsBuilder() {
        super(Options.getDefaultInstance());
    }

    public OptionsBuilder(BuilderMarker marker) {
        this();
    }
}
