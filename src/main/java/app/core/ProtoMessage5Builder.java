package app.core;

/** Builder of {@link ProtoMessage5}. */
public final class ProtoMessage5Builder extends AbstractBuilder3<ProtoMessage5, ProtoMessage5Builder> implements LiteMessage {
    public ProtoMessage5Builder() {
        super(ProtoMessage5.getDefaultInstance());
    }

    public ProtoMessage5Builder(BuilderMarker marker) {
        this();
    }
}
