/*
 * A mutable builder over a Nested message that exposes its size, a HashAlgorithm2 payload and an
 * int code, and also acts as a SizedCursor over those same fields. Each setter and clear calls
 * ensureMutable before changing the wrapped instance and returns this for chaining, while getters
 * read the instance directly. setHash and setTagSize are aliases for setPayload and setCode, and
 * hashAlgorithm, capacity and size map the cursor interface onto getPayload, getCode and getSize.
 */
package app.core;

public final class MessageBuilder8
extends MessageBuilder5<Nested, MessageBuilder8>
implements SizedCursor {
    /**
     * The marker is not used; construction is the same as with the no-argument constructor.
     */
    public MessageBuilder8(BuilderMarker marker) {
        this();
    }

    public MessageBuilder8() {
        super(Nested.defaultInstance());
    }

    public int getSize() {
        return this.instance.getSize();
    }

    public MessageBuilder8 setSize(int n) {
        this.ensureMutable();
        Nested.setSize(this.instance, n);
        return this;
    }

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

    public MessageBuilder8 setHash(HashAlgorithm2 hash) {
        return setPayload(hash);
    }

    public MessageBuilder8 setTagSize(int tagSize) {
        return setCode(tagSize);
    }

    @Override
    public HashAlgorithm2 hashAlgorithm() {
        return getPayload();
    }

    @Override
    public int capacity() {
        return getCode();
    }

    @Override
    public int size() {
        return getSize();
    }
}
