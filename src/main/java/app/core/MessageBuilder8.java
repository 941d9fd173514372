package app.core;

public final class MessageBuilder8
extends MessageBuilder5<Nested, MessageBuilder8>
implements SizedCursor {
    public MessageBuilder8(BuilderMarker marker) {
        this();
    }

    public MessageBuilder8() {
        super(Nested.defaultInstance());
    }

    @Override
    public int getSize() {
        return this.instance.getSize();
    }

    public MessageBuilder8 setSize(int n) {
        this.ensureMutable();
        Nested.setSize(this.instance, n);
        return this;
    }

    @Override
    public HashAlgorithm2 getPayload() {
        return this.instance.getPayload();
    }

    public MessageBuilder8 setPayload(HashAlgorithm2 hashAlgorithm) {
        this.ensureMutable();
        Nested.setPayload(this.instance, hashAlgorithm);
        return this;
    }

    public MessageBuilder8 clearPayload() {
        this.ensureMutable();
        Nested.clearPayload(this.instance);
        return this;
    }

    @Override
    public int getCode() {
        return this.instance.getCode();
    }

    public MessageBuilder8 setCode(int n) {
        this.ensureMutable();
        Nested.setCode(this.instance, n);
        return this;
    }

    public MessageBuilder8 clearCode() {
        this.ensureMutable();
        Nested.clearCode(this.instance);
        return this;
    }
}
