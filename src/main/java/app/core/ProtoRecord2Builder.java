package app.core;

/** Builder of {@link ProtoRecord2}. */
public final class ProtoRecord2Builder extends AbstractBuilder3<ProtoRecord2, ProtoRecord2Builder> implements LiteMessage {
    public ProtoRecord2Builder() {
        super(ProtoRecord2.getDefaultInstance());
    }

    public ProtoRecord2Builder(BuilderMarker marker) {
        this();
    }
}
