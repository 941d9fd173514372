/*
 * Builder over a Payload5 message that exposes a count and a byte payload. Every setter and
 * clearer calls copyOnWrite before changing the instance, then returns this for chaining, while
 * the getters read the instance directly.
 */
package app.core;

public final class MessageBuilder3 extends MessageBuilder5<Payload5, MessageBuilder3> implements HasRawResult {
    /**
     * The argument is ignored; this delegates to the no-arg constructor, which starts from
     * Payload5's default instance.
     */
    public MessageBuilder3(SyntheticAccess messageOpSwitchMap) {
        this();
    }

    public MessageBuilder3() {
        super(Payload5.getDefaultInstance());
    }

    @Override // app.core.HasRawResult
    public int getCount() {
        return this.instance.getCount();
    }

    public MessageBuilder3 setCount(int i) {
        copyOnWrite();
        Payload5.setCountOf(this.instance, i);
        return this;
    }

    public MessageBuilder3 clearCount() {
        copyOnWrite();
        Payload5.clearCountOf(this.instance);
        return this;
    }

    @Override // app.core.HasRawResult
    public ByteString getPayload() {
        return this.instance.getPayload();
    }

    /**
     * Writes the same payload field that getPayload reads, and clearConfig clears that field.
     */
    public MessageBuilder3 setConfig(ByteString byteString) {
        copyOnWrite();
        Payload5.setPayloadOf(this.instance, byteString);
        return this;
    }

    public MessageBuilder3 clearConfig() {
        copyOnWrite();
        Payload5.clearPayloadOf(this.instance);
        return this;
    }
}
