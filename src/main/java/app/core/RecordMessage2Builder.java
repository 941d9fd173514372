package app.core;

/** Builder for {@link RecordMessage2}s. */
public final class RecordMessage2Builder extends AbstractBuilder3<RecordMessage2, RecordMessage2Builder> implements LiteMessage {
    public RecordMessage2Builder() {
        super(RecordMessage2.getDefaultInstance());
    }

    public RecordMessage2Builder(Object unused) {
        this();
    }
}
