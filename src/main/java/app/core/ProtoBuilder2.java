/*
 * Builder for ProtoMessage2 on top of MessageBuilder5. Getters read the wrapped instance directly.
 * Each setter or clearer first calls ensureMutable, then changes the instance through
 * ProtoMessage2's static helpers and returns this for chaining.
 */
package app.core;

public final class ProtoBuilder2 extends MessageBuilder5<ProtoMessage2, ProtoBuilder2> implements DescriptorHolder {
    /**
     * The MethodSwitchMap2 argument is ignored; this only delegates to the no-argument
     * constructor.
     */
    public ProtoBuilder2(MethodSwitchMap2 methodSwitchMap2) {
        this();
    }

    public ProtoBuilder2() {
        super(ProtoMessage2.newInstance());
    }

    @Override
    public int getValue() {
        return this.instance.getValue();
    }

    public ProtoBuilder2 setLimit(int i) {
        ensureMutable();
        ProtoMessage2.setLimit(this.instance, i);
        return this;
    }

    public ProtoBuilder2 clearLimit() {
        ensureMutable();
        ProtoMessage2.clearLimit(this.instance);
        return this;
    }

    @Override
    public ByteString getBytes() {
        return this.instance.getBytes();
    }

    public ProtoBuilder2 setMode(ByteString byteString) {
        ensureMutable();
        ProtoMessage2.setMode(this.instance, byteString);
        return this;
    }

    public ProtoBuilder2 clearMode() {
        ensureMutable();
        ProtoMessage2.clearMode(this.instance);
        return this;
    }
}
